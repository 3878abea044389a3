/*
 * Adds a no-argument afk command that flips a player's manual AFK state in AFKReminderMod. It
 * reports the new state to that player and in a broadcast. register must run during mod setup so
 * the callback is in place when commands are registered; each registration then attaches the
 * literal to the dispatcher it is given.
 */
package com.velronia.afkreminder;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class AFKCommand {
    
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommand(dispatcher);
        });
    }
    
    private static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("afk")
            .executes(AFKCommand::executeAFK));
    }
    
    /**
     * Returns 1 after toggling when the source entity is a class_3222, and 0 with an error reply
     * for any other source, so the result tells callers whether anything changed.
     */
    private static int executeAFK(CommandContext<class_2168> context) {
        if (context.getSource().method_9228() instanceof class_3222 player) {
            // The toggle has to come first: its return value picks the branch, and when switching
            // off it already clears the stored title flag, so clearPlayerAFKMessage below only has
            // the title itself left to remove.
            boolean isNowAFK = AFKReminderMod.togglePlayerAFK(player);
            
            if (isNowAFK) {
                class_2561 message = class_2561.method_43470("Du bist jetzt AFK gesetzt!")
                    .method_27692(class_124.field_1054);
                player.method_7353(message, false);
                AFKReminderMod.showManualAFKMessage(player);
                
                // AFK Meldung an alle im Server
                class_2561 serverMessage = class_2561.method_43470(player.method_5476().getString() + " ist jetzt AFK")
                    .method_27692(class_124.field_1080);
                player.method_5682().method_3760().method_43514(serverMessage, false);
            } else {
                class_2561 message = class_2561.method_43470("Du bist nicht mehr AFK!")
                    .method_27692(class_124.field_1060);
                player.method_7353(message, false);
                AFKReminderMod.clearPlayerAFKMessage(player);
                
                // Ende AFK Meldung an alle im Server
                class_2561 serverMessage = class_2561.method_43470(player.method_5476().getString() + " ist nicht mehr AFK")
                    .method_27692(class_124.field_1080);
                player.method_5682().method_3760().method_43514(serverMessage, false);
            }
            
            return 1;
        }
        
        context.getSource().method_9213(
            class_2561.method_43470("Nur Spieler können diesen Command verwenden!")
        );
        return 0;
    }
}
