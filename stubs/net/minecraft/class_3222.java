// Plain stand-in for Minecraft's server player (intermediary name). It keeps the chat lines and
// packets it was sent, in order, so that the host can print them and a test can read them.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final String name;
    private final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this);
    public final List<Object> sent = new ArrayList<>();
    public double x, y = 64, z;
    public float yaw, pitch;

    public class_3222(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        sent.add(message);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
