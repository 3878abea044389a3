/*
 * Checks how the mod's config is loaded and changed, using a temporary game directory. Starting a
 * Host with no config file present must write the defaults, and the first test reads them back.
 * Later tests overwrite that file with bad content and call load again. The setters are checked on
 * a fresh AFKConfig that never touches the file.
 */
package com.velronia.afkreminder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AFKConfigTest {
    @TempDir
    static Path gameDir;
    static Path file;
    static String defaults;

    @BeforeAll
    static void start() throws IOException {
        // This must be set before the Host starts, because the stub FabricLoader reads game.dir
        // every time it resolves the config folder; without it the file would land in the working
        // directory.
        System.setProperty("game.dir", gameDir.toString());
        // Starting the Host runs the mod's entrypoints, which are expected to write the config
        // file here because none exists yet.
        new Host();
        file = gameDir.resolve("config/afkreminder.json");
        // The text written at start-up is kept as the reference, so each rewritten file can be
        // compared to it exactly.
        defaults = Files.readString(file);
    }

    @Test
    void startWritesTheDefaultsWhenTheFileIsMissing() {
        JsonObject json = JsonParser.parseString(defaults).getAsJsonObject();
        assertEquals(15, json.get("afkTimeMinutes").getAsInt());
        assertEquals(25, json.getAsJsonArray("afkMessages").size());
        assertEquals(15, AFKReminderMod.getConfig().getAfkTimeMinutes());
    }

    @Test
    void emptyOrBrokenFileIsKeptAsBakAndReplacedWithTheDefaults() throws IOException {
        // Both an empty file and a cut-off JSON object must fall back to the 15-minute, 25-message
        // defaults.
        for (String broken : List.of("", "{\"afkTimeMinutes\": ")) {
            Files.writeString(file, broken);
            AFKConfig config = AFKConfig.load();
            assertEquals(15, config.getAfkTimeMinutes());
            assertEquals(25, config.getAfkMessages().size());
            assertEquals(defaults, Files.readString(file));
            assertEquals(broken, Files.readString(file.resolveSibling("afkreminder.json.bak")));
        }
    }

    @Test
    void minuteFloorFallbackAndRemovingTheFirstEqualEntryOnly() {
        AFKConfig config = new AFKConfig();
        // Zero is expected to be raised to a floor of one minute.
        config.setAfkTimeMinutes(0);
        assertEquals(1, config.getAfkTimeMinutes());
        config.setAfkMessages(new ArrayList<>(List.of("A", "B", "A")));
        // Only the first of the two "A" entries is removed, so the order B, A remains.
        config.removeMessage("A");
        assertEquals(List.of("B", "A"), config.getAfkMessages());
        config.setAfkMessages(new ArrayList<>());
        // With no messages left, the random pick is expected to fall back to a fixed text.
        assertEquals("Du bist AFK!", config.getRandomMessage());
    }
}
