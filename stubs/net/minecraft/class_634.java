// Plain stand-in for Minecraft's client play network handler (intermediary name): a command sent
// to the server runs there as the player.
package net.minecraft;

public class class_634 {
    private final class_3222 player;

    public class_634(class_3222 player) {
        this.player = player;
    }

    public void method_45730(String command) {
        player.method_5682().dispatcher.execute(command, new class_2168(player));
    }
}
