package com.velronia.afkreminder.client;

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
    @Override
    public void onInitializeClient() {
        // Registers "afk" as a client-side command with no arguments, so only the bare "/afk" form
        // matches.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("afk")
                        .executes(context -> {
                            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("AFK Command wird an Server gesendet...").method_27692(class_124.field_1080), false);
                            // Passes the same command on to the server after the local notice.
                            class_310.method_1551().field_1724.field_3944.method_45730("afk");

                            // Brigadier treats the returned 1 as a successful run.
                            return 1;
                        })
                        ));
    }
}
