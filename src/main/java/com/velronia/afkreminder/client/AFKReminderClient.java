/*
 * Registers a client-side "afk" command that shows the player a notice and then sends the text
 * "afk" on through method_45730. The static forwarding flag is set only around that send. A run
 * that starts while the flag is set throws instead of showing the notice again, so each typed
 * "afk" gives one notice and one hand-off.
 */
package com.velronia.afkreminder.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class AFKReminderClient implements ClientModInitializer {
    /**
     * True while the command hands "afk" on. The Fabric API runs a client command before sending
     * it, so the nested run reports itself unknown, which lets the send go to the server.
     */
    private static boolean forwarding;

    @Override
    public void onInitializeClient() {
        // The callback adds the literal to whatever dispatcher Fabric passes in, so the command
        // exists only after Fabric fires the registration event.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("afk")
                        .executes(context -> {
                            if (forwarding) {
                                // This throw is the signal the field comment relies on, and it
                                // skips the notice on the nested pass.
                                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().create();
                            }
                            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("AFK Command wird an Server gesendet...").method_27692(class_124.field_1080), false);
                            forwarding = true;
                            try {
                                class_310.method_1551().field_1724.field_3944.method_45730("afk");
                            } finally {
                                // The finally block clears the flag even if the send throws, so a
                                // later typed "afk" is not mistaken for a nested run.
                                forwarding = false;
                            }

                            // 1 is the success count handed back to the dispatcher.
                            return 1;
                        })
                        ));
    }
}
