/*
 * Drives the whole mod through the stub Host: players join, move and run /afk as typed lines, and
 * ticks fire one at a time. Each test then reads back the chat lines and title packets a player
 * was sent. All tests share one Host and one config. For that reason every player leaves after
 * each test, and the config test puts back what it changed.
 */
package com.velronia.afkreminder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Server jobs, with a config file of 1 minute (1200 still ticks) and two messages of its own. */
class AFKReminderModTest {
    /**
     * These are the expected printouts of the title, subtitle and timing packets; the chosen
     * message goes between TITLE and FADE.
     */
    static final String TITLE = "class_5904[title=Du bist jetzt AFK [yellow, bold]], class_5903[subtitle=";
    static final String FADE = " [green]], class_5905[fadeIn=0, stay=999999, fadeOut=0]";
    /**
     * This is how the clear-title packet prints; it is sent when a player who is AFK moves.
     */
    static final String CLEAR = "class_5888[reset=true]";

    @TempDir
    static Path gameDir;
    static Path file;
    static Host host;

    @BeforeAll
    static void start() throws IOException {
        // The file must exist before the Host starts, so that the mod loads these values instead
        // of writing its defaults.
        file = Files.createDirectories(gameDir.resolve("config")).resolve("afkreminder.json");
        Files.writeString(file, "{\"afkTimeMinutes\": 1, \"afkMessages\": [\"Eins\", \"Zwei\"]}");
        System.setProperty("game.dir", gameDir.toString());
        host = new Host();
    }

    @AfterEach
    void everyoneLeaves() {
        // The list is copied first, because leave removes the player from the very list being
        // walked.
        for (class_3222 player : List.copyOf(host.server.method_3760().method_14571())) {
            host.run("leave " + player.method_5476().getString());
        }
    }

    static void run(String... lines) {
        for (String line : lines) {
            host.run(line);
        }
    }

    /** What the player was sent since the last call. */
    static String take(String name) {
        class_3222 player = host.player(name);
        String sent = player.sent.toString();
        // Clearing here means each take sees only what arrived after the previous take.
        player.sent.clear();
        return sent;
    }

    static void assertTitle(String before, String sent) {
        assertTrue(sent.equals("[" + before + TITLE + "Eins" + FADE + "]")
            || sent.equals("[" + before + TITLE + "Zwei" + FADE + "]"), sent);
    }

    @Test
    void stillPlayerGetsTheTitleOnceAndMovingClearsItSilently() {
        // The first tick after joining counts as movement from the zero baseline.
        run("join Alex", "join Bob", "tick 1200");
        // The first tick counts as movement, so 1200 ticks give only 1199 still ticks; the next
        // tick reaches 1200 and sends the title.
        assertEquals("[]", take("Alex"));
        run("tick 1");
        assertTitle("", take("Alex"));
        run("tick 3000");
        // Staying still after the title sends nothing more, so the reminder comes once per still
        // spell.
        assertEquals("[]", take("Alex"));
        take("Bob");
        run("move Alex 1 64 0", "tick 1");
        // Moving only clears the title, with no chat line, and other players are told nothing.
        assertEquals("[" + CLEAR + "]", take("Alex"));
        assertEquals("[]", take("Bob"));
        // The move restarts the count, so the title returns after exactly 1200 more still ticks:
        // 1199 plus 1.
        run("tick 1199");
        assertEquals("[]", take("Alex"));
        run("tick 1");
        assertTitle("", take("Alex"));
    }

    @Test
    void afkCommandTogglesAndTellsEveryone() {
        run("join Alex", "join Bob", "tick 1");
        take("Alex");
        // The command returns 1 when it is carried out; 0 is the refusal seen in the console test.
        assertEquals("/afk -> 1", host.run("cmd Alex afk"));
        // Alex gets a notice, the reminder title and the broadcast. The broadcast is cut out so
        // that assertTitle can check the rest.
        assertTitle("Du bist jetzt AFK gesetzt! [yellow], ", take("Alex").replace(", Alex ist jetzt AFK [gray]]", "]"));
        assertEquals("[Alex ist jetzt AFK [gray]]", take("Bob"));
        // While AFK is set by command, still ticks send no further title.
        run("tick 5000");
        assertEquals("[]", take("Alex"));
        take("Bob");
        assertEquals("/afk -> 1", host.run("cmd Alex afk"));
        // Toggling back tells Alex, clears the title and broadcasts to everyone online, Alex
        // included.
        assertEquals("[Du bist nicht mehr AFK! [green], " + CLEAR + ", Alex ist nicht mehr AFK [gray]]", take("Alex"));
        assertEquals("[Alex ist nicht mehr AFK [gray]]", take("Bob"));
    }

    @Test
    void movingEndsManualAfkForEveryone() {
        run("join Alex", "join Bob", "tick 1", "cmd Alex afk");
        take("Alex");
        take("Bob");
        // A half-block step in z ends manual AFK. Alex then gets only the clear packet and the
        // broadcast, with none of the personal line that the command sends.
        run("move Alex 0 64 0.5", "tick 1");
        assertEquals("[" + CLEAR + ", Alex ist nicht mehr AFK [gray]]", take("Alex"));
        assertEquals("[Alex ist nicht mehr AFK [gray]]", take("Bob"));
        // The next /afk sets AFK again, which shows the move fully reset the state.
        run("cmd Alex afk");
        assertTrue(take("Alex").startsWith("[Du bist jetzt AFK gesetzt!"));
    }

    @Test
    void consoleAfkIsRefusedAndChangesNobody() {
        run("join Alex", "tick 1");
        take("Alex");
        // With no entity in the source, the command returns 0 and the error goes only to the
        // console.
        assertEquals("/afk -> 0", host.run("console afk"));
        assertEquals("[Nur Spieler können diesen Command verwenden!]", host.console.sent.toString());
        assertEquals("[]", take("Alex"));
        run("cmd Alex afk");
        assertTrue(take("Alex").startsWith("[Du bist jetzt AFK gesetzt!"));
    }

    @Test
    void rejoiningPlayerStartsAfresh() {
        // Leaving drops the manual AFK state, so after rejoining Alex is timed from scratch.
        run("join Alex", "tick 1", "cmd Alex afk", "leave Alex", "join Alex", "tick 1200");
        assertEquals("[]", take("Alex"));
        run("tick 1");
        assertTitle("", take("Alex"));
    }

    @Test
    void configCallsTakeEffectOnTheNextReminderWithoutWritingTheFile() throws IOException {
        AFKConfig config = AFKReminderMod.getConfig();
        try {
            // Changes made on the live config object reach the running mod at once; 2 minutes
            // means 2400 still ticks before the title.
            config.setAfkTimeMinutes(2);
            config.setAfkMessages(new ArrayList<>(List.of("Drei")));
            config.addMessage("Vier");
            config.removeMessage("Drei");
            run("join Alex", "tick 2400");
            assertEquals("[]", take("Alex"));
            run("tick 1");
            // Only Vier is left after Drei is removed, so the subtitle is certain.
            assertEquals("[" + TITLE + "Vier" + FADE + "]", take("Alex"));
            // The file still says 1 minute, so the setters change memory only.
            assertTrue(Files.readString(file).contains("\"afkTimeMinutes\": 1"));
        } finally {
            config.setAfkTimeMinutes(1);
            config.setAfkMessages(List.of("Eins", "Zwei"));
        }
    }

    @Test
    void smallStepsAddUpFromTheLastRecordedPosition() {
        run("join Alex", "tick 1201");
        take("Alex");
        // A step of 0.06 from the recorded point does not count and leaves that point in place.
        // The next step measures 0.12 from it, which does count.
        run("move Alex 0.06 64 0", "tick 1");
        assertEquals("[]", take("Alex"));
        run("move Alex 0.12 64 0", "tick 1");
        assertEquals("[" + CLEAR + "]", take("Alex"));
        run("tick 1200");
        take("Alex");
        // Turning counts as well: a yaw change of 0.9 is too small, while 1.1 clears the title.
        run("move Alex 0.12 64 0 0.9 0", "tick 1");
        assertEquals("[]", take("Alex"));
        run("move Alex 0.12 64 0 1.1 0", "tick 1");
        assertEquals("[" + CLEAR + "]", take("Alex"));
    }
}
