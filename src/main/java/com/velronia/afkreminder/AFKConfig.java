/*
 * Holds the AFK timeout and the reminder texts, read once through Gson from afkreminder.json in
 * the Fabric config directory and rewritten from defaults whenever that file cannot be read. The
 * timeout is kept in minutes. The messages are a mutable list that callers share directly, and a
 * random pick from it supplies the subtitle shown to idle players.
 */
package com.velronia.afkreminder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.fabricmc.loader.api.FabricLoader;

public class AFKConfig {
    
    private int afkTimeMinutes = 15;
    private List<String> afkMessages = new ArrayList<>();
    /**
     * Marked transient, so Gson neither writes nor reads it; load assigns a new instance after
     * parsing so getRandomMessage has one to draw from.
     */
    private transient Random random = new Random();
    
    /**
     * Fills in the 25 built-in messages. Gson uses this no-argument constructor when parsing, so a
     * file without an afkMessages key keeps these defaults, while a file that has the key replaces
     * the list.
     */
    public AFKConfig() {
        afkMessages.addAll(Arrays.asList(
            "Hey! Du bist schon eine Weile AFK. Bist du noch da?",
            "Hallo? Jemand zu Hause? Du bist AFK!",
            "Zeit aufzuwachen! Du warst zu lange inaktiv.",
            "AFK-Alarm! Komm zurück zum Spiel!",
            "Du scheinst eingeschlafen zu sein... AFK-Modus aktiv!",
            "Lange nicht gesehen! Du bist AFK.",
            "Computer eingefroren? Du bist schon lange AFK!",
            "Kaffeepause vorbei? Du bist AFK!",
            "Zurück zur Realität! Du bist AFK.",
            "Houston, wir haben ein AFK-Problem!",
            "Bist du zum Mond geflogen? Du bist AFK!",
            "Deine Tastatur vermisst dich! AFK-Status aktiv.",
            "Zeit, wieder ins Spiel einzusteigen! Du bist AFK.",
            "Dein Charakter fühlt sich einsam... du bist AFK!",
            "Autopilot deaktiviert! Du bist AFK.",
            "Lebenszeichen erwünscht! Du bist AFK.",
            "Deine Abenteuer warten auf dich! Aber du bist AFK.",
            "Matrix-Glitch erkannt! Du bist AFK.",
            "Bitte melden Sie sich zurück! AFK-Status.",
            "Wo ist der Spieler? Ach ja, AFK!",
            "Server denkt du bist ein Möbelstück... AFK!",
            "Dein Avatar macht ein Nickerchen... AFK!",
            "Realität ruft an! Du bist AFK.",
            "Dimension verlassen? Du bist AFK!",
            "Parallel-Universum besucht? AFK-Status!"
        ));
    }
    
    /**
     * Returns the parsed file when it can be read, and the built-in defaults otherwise. Any read
     * or parse failure, including an empty file that parses to null, ends in the defaults being
     * written, after the existing file is moved to afkreminder.json.bak so its settings are kept.
     */
    public static AFKConfig load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("afkreminder.json");
        
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        
        if (Files.exists(configFile)) {
            try (FileReader reader = new FileReader(configFile.toFile())) {
                AFKConfig config = gson.fromJson(reader, AFKConfig.class);
                // Reassigned after parsing because the field is transient. A null result from an
                // empty file throws here and lands in the catch, which is how that case reaches
                // the defaults.
                config.random = new Random();
                AFKReminderMod.LOGGER.info("AFK Config geladen von: " + configFile);
                return config;
            } catch (Exception e) {
                AFKReminderMod.LOGGER.error("Fehler beim Laden der Config: ", e);
            }
        }
        
        // Erstelle Standard-Config
        AFKConfig defaultConfig = new AFKConfig();
        try {
            Files.createDirectories(configDir);
            if (Files.exists(configFile)) {
                // Runs only when the file exists but failed to load. REPLACE_EXISTING lets a newer
                // unreadable file overwrite an older backup, so only the most recent one is kept.
                Files.move(configFile, configDir.resolve("afkreminder.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            }
            try (FileWriter writer = new FileWriter(configFile.toFile())) {
                gson.toJson(defaultConfig, writer);
                AFKReminderMod.LOGGER.info("Standard AFK Config erstellt: " + configFile);
            }
        } catch (Exception e) {
            AFKReminderMod.LOGGER.error("Fehler beim Erstellen der Standard-Config: ", e);
        }
        
        return defaultConfig;
    }
    
    public int getAfkTimeMinutes() {
        return afkTimeMinutes;
    }
    
    public void setAfkTimeMinutes(int afkTimeMinutes) {
        // Values below 1 become 1, so 0 and -5 both store 1. Gson fills the field directly, so a
        // value read from the file does not pass through this clamp.
        this.afkTimeMinutes = Math.max(1, afkTimeMinutes); // Minimum 1 Minute
    }
    
    public List<String> getAfkMessages() {
        return afkMessages;
    }
    
    public void setAfkMessages(List<String> afkMessages) {
        this.afkMessages = afkMessages;
    }
    
    /**
     * Picks uniformly from the current list. An empty list gives the fixed fallback text instead
     * of calling nextInt(0), which would throw.
     */
    public String getRandomMessage() {
        if (afkMessages.isEmpty()) {
            return "Du bist AFK!";
        }
        return afkMessages.get(random.nextInt(afkMessages.size()));
    }
    
    public void addMessage(String message) {
        afkMessages.add(message);
    }
    
    public void removeMessage(String message) {
        // List.remove(Object) drops only the first equal entry, so a message added twice needs two
        // calls to disappear.
        afkMessages.remove(message);
    }
}
