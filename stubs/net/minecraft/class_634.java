// Plain stand-in for Minecraft's client play network handler (intermediary name): a command sent
// to the server runs there as the player.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;

public class class_634 {
    private final class_3222 player;

    public class_634(class_3222 player) {
        this.player = player;
    }

    /**
     * As with the Fabric API, a client command runs first; only a command the client reports
     * unknown goes on to the server.
     */
    public void method_45730(String command) {
        try {
            ClientCommandManager.getActiveDispatcher().execute(command, class_310.method_1551());
        } catch (CommandSyntaxException e) {
            if (e.getType() != CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()) {
                throw e;
            }
            player.method_5682().dispatcher.execute(command, new class_2168(player));
        }
    }
}
