// Plain stand-in for Minecraft's client player (intermediary name): what it shows lands in the
// record of the server player it plays as.
package net.minecraft;

public class class_746 {
    private final class_3222 player;
    public final class_634 field_3944;

    public class_746(class_3222 player) {
        this.player = player;
        this.field_3944 = new class_634(player);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        player.method_7353(message, overlay);
    }
}
