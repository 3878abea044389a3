// Plain stand-in for Minecraft's server play network handler (intermediary name): a packet sent
// through it lands in its player's record.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(Object packet) {
        player.sent.add(packet);
    }

    public class_3222 method_32311() {
        return player;
    }
}
