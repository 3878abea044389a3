// Plain stand-in for the Fabric API's ClientCommandManager (not served here).
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class ClientCommandManager {
    private static final CommandDispatcher<Object> ACTIVE_DISPATCHER = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<Object> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** The dispatcher that holds the client commands. */
    public static CommandDispatcher<Object> getActiveDispatcher() {
        return ACTIVE_DISPATCHER;
    }
}
