/*
 * Runs /afk as a client command through the stub Host. The client shows a notice first and then
 * passes the command to the server, where it toggles AFK. Also runs the data generator entrypoint.
 */
package com.velronia.afkreminder.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AFKReminderClientTest {
    @TempDir
    static Path gameDir;
    static Host host;

    @BeforeAll
    static void start() {
        System.setProperty("game.dir", gameDir.toString());
        host = new Host();
    }

    @Test
    void clientAfkShowsTheNoticeAndTogglesOnTheServer() {
        host.run("join Alex");
        class_3222 alex = host.player("Alex");
        assertEquals("/afk -> 1", host.run("client Alex afk"));
        // Entry 0 is the client-side notice. Entry 1 is the server's reply, which shows the
        // command reached the server.
        assertEquals("AFK Command wird an Server gesendet... [gray]", alex.sent.get(0).toString());
        assertEquals("Du bist jetzt AFK gesetzt! [yellow]", alex.sent.get(1).toString());
        alex.sent.clear();
        host.run("client Alex afk");
        assertEquals("[AFK Command wird an Server gesendet... [gray], Du bist nicht mehr AFK! [green], "
            + "class_5888[reset=true], Alex ist nicht mehr AFK [gray]]", alex.sent.toString());
    }

    @Test
    void datagenMakesOnePackAndNoFile() {
        assertEquals("datagen: 1 pack(s) without providers, so no file was written", host.run("datagen"));
        // Only the config folder made at start-up exists, so the generator wrote no file.
        assertArrayEquals(new String[] {"config"}, gameDir.toFile().list());
    }
}
