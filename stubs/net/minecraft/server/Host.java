// Stand-in host, not Minecraft: does the part of a Fabric server and client that starts this mod,
// then drives it from typed lines and prints what every player and the console were sent.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Host {
    public final MinecraftServer server = new MinecraftServer();
    public final CommandDispatcher<Object> clientDispatcher = ClientCommandManager.getActiveDispatcher();
    public final class_2168 console = new class_2168(null);

    /** Starts the main and client entrypoints, then hands each dispatcher to its registration event. */
    public Host() {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Fabric hands this callback a registry access and a registration environment; here both
        // are passed as null.
        CommandRegistrationCallback.EVENT.fire(callback -> callback.register(server.dispatcher, null, null));
        ClientCommandRegistrationCallback.EVENT.fire(callback -> callback.register(clientDispatcher, null));
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.println(host.run(line));
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
            host.report();
        }
    }

    /** Carries out one typed line and says what was done. */
    public String run(String line) {
        String[] word = line.trim().split("\\s+");
        List<class_3222> online = server.method_3760().method_14571();
        switch (word[0] + " " + word.length) {
            case "join 2":
                class_3222 joined = new class_3222(word[1], server);
                online.add(joined);
                // The join event gets null as its packet sender, where Fabric supplies a real
                // sender.
                ServerPlayConnectionEvents.JOIN.fire(listener -> listener.onJoin(joined.field_13987, null, server));
                return word[1] + " joined";
            case "leave 2":
                class_3222 left = player(word[1]);
                online.remove(left);
                ServerPlayConnectionEvents.DISCONNECT.fire(listener -> listener.onDisconnect(left.field_13987, server));
                return word[1] + " left";
            case "move 5":
            case "move 7":
                class_3222 moved = player(word[1]);
                moved.x = Double.parseDouble(word[2]);
                moved.y = Double.parseDouble(word[3]);
                moved.z = Double.parseDouble(word[4]);
                if (word.length == 7) {
                    moved.yaw = Float.parseFloat(word[5]);
                    moved.pitch = Float.parseFloat(word[6]);
                }
                return word[1] + " moved";
            case "tick 2":
                for (int i = Integer.parseInt(word[1]); i > 0; i--) {
                    // Only the end-of-tick event fires, N times in a row; no start-of-tick event
                    // or world update runs in between.
                    ServerTickEvents.END_SERVER_TICK.fire(listener -> listener.onEndTick(server));
                }
                return word[1] + " ticks";
            case "cmd 3":
                return "/" + word[2] + " -> " + server.dispatcher.execute(word[2], new class_2168(player(word[1])));
            case "console 2":
                return "/" + word[1] + " -> " + server.dispatcher.execute(word[1], console);
            case "client 3":
                class_310.method_1551().field_1724 = new class_746(player(word[1]));
                return "/" + word[2] + " -> " + clientDispatcher.execute(word[2], class_310.method_1551());
            case "datagen 1":
                FabricDataGenerator generator = new FabricDataGenerator();
                FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                    .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
                return "datagen: " + generator.packs + " pack(s) without providers, so no file was written";
            default:
                return "usage: join NAME | leave NAME | move NAME X Y Z [YAW PITCH] | tick N | cmd NAME afk"
                    + " | console afk | client NAME afk | datagen";
        }
    }

    public class_3222 player(String name) {
        return server.method_3760().method_14571().stream()
            .filter(player -> player.method_5476().getString().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No player " + name + " online"));
    }

    /** Prints and forgets what every player and the console were sent since the last report. */
    private void report() {
        for (class_3222 player : server.method_3760().method_14571()) {
            player.sent.forEach(item -> System.out.println("  " + player.method_5476().getString() + " <- " + item));
            player.sent.clear();
        }
        console.sent.forEach(item -> System.out.println("  console <- " + item));
        console.sent.clear();
    }
}
