/*
 * Tracks how long each player on the server stays inactive. Once a player has stood still for the
 * configured minutes, it shows a title with a random configured message, and it clears that title
 * as soon as they move. Every server tick, each player's position and view angles are compared
 * with the values last stored in a per-UUID record, and the record either counts a still tick or
 * resets. The same records hold a manual AFK flag that the command toggles; while it is set,
 * counting pauses until movement or another toggle ends it. The config is loaded before the tick
 * listener is registered.
 */
package com.velronia.afkreminder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5888;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AFKReminderMod implements ModInitializer {
    public static final String MOD_ID = "afkremindermod_java";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    private static AFKConfig config;
    /**
     * Shared by the tick handler and the static methods the command calls. Join stores a fresh
     * record, disconnect removes it, and both the tick handler and the toggle recreate a missing
     * one.
     */
    private static final Map<UUID, AFKPlayerData> afkPlayers = new HashMap<>();
    
    @Override
    public void onInitialize() {
        LOGGER.info("AFK Reminder Mod wird geladen...");
        
        // Config laden
        config = AFKConfig.load();
        
        // Server Tick Event für AFK-Überprüfung
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                handlePlayerAFK(player);
            }
        });
        
        // Spieler beim Joinen verfolgen
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A fresh record starts with every last-position value at zero. The first tick
            // therefore usually counts as movement and stores the player's real position.
            // Rejoining also discards any earlier manual AFK state.
            afkPlayers.put(handler.method_32311().method_5667(), new AFKPlayerData());
        });
        
        // Spieler beim Verlassen entfernen
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            afkPlayers.remove(handler.method_32311().method_5667());
        });
        
        // Befehle registrieren
        AFKCommand.register();
        
        LOGGER.info("AFK Reminder Mod erfolgreich geladen!");
    }
    
    private void handlePlayerAFK(class_3222 player) {
        UUID playerUuid = player.method_5667();
        AFKPlayerData playerData = afkPlayers.get(playerUuid);
        
        if (playerData == null) {
            playerData = new AFKPlayerData();
            afkPlayers.put(playerUuid, playerData);
        }
        
        // Überprüfe ob Spieler sich bewegt hat
        double currentX = player.method_23317();
        double currentY = player.method_23318();
        double currentZ = player.method_23321();
        float currentYaw = player.method_36454();
        float currentPitch = player.method_36455();
        
        // Movement is measured against the last stored position rather than the previous tick,
        // because updatePosition runs only on movement. A player drifting 0.04 blocks per tick
        // along x stays still for two ticks and counts as moved on the third, when the gap reaches
        // 0.12.
        boolean hasMoved = Math.abs(currentX - playerData.lastX) > 0.1 ||
                          Math.abs(currentY - playerData.lastY) > 0.1 ||
                          Math.abs(currentZ - playerData.lastZ) > 0.1 ||
                          Math.abs(currentYaw - playerData.lastYaw) > 1.0f ||
                          Math.abs(currentPitch - playerData.lastPitch) > 1.0f;
        
        if (hasMoved) {
            // Wenn Spieler sich bewegt, Timer zurücksetzen und AFK-Message löschen
            if (playerData.isShowingAFKMessage()) {
                clearAFKMessage(player);
                // Checked before setManualAFK(false) below, which would otherwise erase the flag
                // this broadcast depends on.
                if (playerData.isManualAFK()) {
                    // Ende AFK Meldung wenn manueller AFK durch Bewegung beendet wird
                    class_2561 serverMessage = class_2561.method_43470(player.method_5476().getString() + " ist nicht mehr AFK")
                        .method_27692(class_124.field_1080);
                    player.method_5682().method_3760().method_43514(serverMessage, false);
                }
            }
            // resetTimer leaves the showing flag alone while manual AFK is set, so in that case
            // the following setManualAFK(false) is what clears it.
            playerData.resetTimer();
            playerData.setManualAFK(false);
            playerData.updatePosition(currentX, currentY, currentZ, currentYaw, currentPitch);
        } else {
            // Ohne manuellen AFK-Status die Inaktivitätszeit hochzählen
            if (!playerData.isManualAFK()) {
                playerData.incrementTimer();
                
                long afkTimeSeconds = playerData.getAFKTimeSeconds();
                // With the default 15 minutes this is 900 seconds. At one increment per server
                // tick and 20 ticks per second, the title appears on the 18000th still tick.
                long configTimeSeconds = config.getAfkTimeMinutes() * 60L;
                
                // Prüfe ob Spieler länger als konfigurierte Zeit AFK ist
                if (afkTimeSeconds >= configTimeSeconds && !playerData.isShowingAFKMessage()) {
                    String randomMessage = config.getRandomMessage();
                    
                    playerData.setShowingAFKMessage(true, randomMessage);
                    showAFKMessage(player, randomMessage);
                }
            }
        }
    }
    
    /**
     * Sends the same title, subtitle and timing packets as showManualAFKMessage, so a change to
     * how the title looks has to be made in both.
     */
    private void showAFKMessage(class_3222 player, String message) {
        // Title senden
        class_2561 title = class_2561.method_43470("Du bist jetzt AFK")
            .method_27695(class_124.field_1054, class_124.field_1067); // Gelb und Fett
        class_2561 subtitle = class_2561.method_43470(message)
            .method_27692(class_124.field_1060); // Grün
        
        player.field_13987.method_14364(new class_5904(title));
        player.field_13987.method_14364(new class_5903(subtitle));
        
        // Title bleibt bis Bewegung (sehr lange Anzeigezeit)
        player.field_13987.method_14364(new class_5905(0, 999999, 0));
    }
    
    private void clearAFKMessage(class_3222 player) {
        // Title und Subtitle löschen
        player.field_13987.method_14364(new class_5888(true));
    }
    
    public static AFKConfig getConfig() {
        return config;
    }
    
    /**
     * Creates the record if it is missing, so the command works even before the player's first
     * tick. Switching on leaves the showing flag for showManualAFKMessage to set; switching off
     * clears it through setManualAFK.
     */
    public static boolean togglePlayerAFK(class_3222 player) {
        UUID playerUuid = player.method_5667();
        AFKPlayerData playerData = afkPlayers.get(playerUuid);
        
        if (playerData == null) {
            playerData = new AFKPlayerData();
            afkPlayers.put(playerUuid, playerData);
        }
        
        boolean newAFKState = !playerData.isManualAFK();
        playerData.setManualAFK(newAFKState);
        return newAFKState;
    }
    
    /**
     * Marks the record as showing, so that on the next movement the tick handler clears the title
     * and sends the broadcast. The null check only skips that step; the packets are sent either
     * way.
     */
    public static void showManualAFKMessage(class_3222 player) {
        String randomMessage = config.getRandomMessage();
        
        UUID playerUuid = player.method_5667();
        AFKPlayerData playerData = afkPlayers.get(playerUuid);
        if (playerData != null) {
            playerData.setShowingAFKMessage(true, randomMessage);
        }
        
        class_2561 title = class_2561.method_43470("Du bist jetzt AFK")
            .method_27695(class_124.field_1054, class_124.field_1067); // Gelb und Fett
        class_2561 subtitle = class_2561.method_43470(randomMessage)
            .method_27692(class_124.field_1060); // Grün
        
        player.field_13987.method_14364(new class_5904(title));
        player.field_13987.method_14364(new class_5903(subtitle));
        player.field_13987.method_14364(new class_5905(0, 999999, 0));
    }
    
    /**
     * Only the showing flag and the message are reset here; the toggle that comes before this call
     * has already cleared the manual flag.
     */
    public static void clearPlayerAFKMessage(class_3222 player) {
        UUID playerUuid = player.method_5667();
        AFKPlayerData playerData = afkPlayers.get(playerUuid);
        if (playerData != null) {
            playerData.setShowingAFKMessage(false, null);
        }
        
        player.field_13987.method_14364(new class_5888(true));
    }
    
    /**
     * Per-player state: the still-tick count, the last stored position and angles, whether a title
     * is shown and its text, and the manual AFK flag. Positions change only through
     * updatePosition, and turning manual AFK off also drops any shown-message state.
     */
    private static class AFKPlayerData {
        private long afkTicks = 0;
        private double lastX, lastY, lastZ;
        private float lastYaw, lastPitch;
        private boolean isShowingAFKMessage = false;
        private String currentAFKMessage = null;
        private boolean isManualAFK = false;
        
        public void resetTimer() {
            this.afkTicks = 0;
            if (isShowingAFKMessage && !isManualAFK) {
                this.isShowingAFKMessage = false;
                this.currentAFKMessage = null;
            }
        }
        
        public void incrementTimer() {
            this.afkTicks++;
        }
        
        /**
         * Integer division truncates, so 39 ticks give 1 second and 40 give 2.
         */
        public long getAFKTimeSeconds() {
            return afkTicks / 20; // 20 Ticks = 1 Sekunde
        }
        
        public void updatePosition(double x, double y, double z, float yaw, float pitch) {
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
            this.lastYaw = yaw;
            this.lastPitch = pitch;
        }
        
        public boolean isShowingAFKMessage() {
            return isShowingAFKMessage;
        }
        
        public void setShowingAFKMessage(boolean showing, String message) {
            this.isShowingAFKMessage = showing;
            this.currentAFKMessage = message;
        }
        
        public String getCurrentAFKMessage() {
            return currentAFKMessage;
        }
        
        public boolean isManualAFK() {
            return isManualAFK;
        }
        
        public void setManualAFK(boolean manualAFK) {
            this.isManualAFK = manualAFK;
            if (!manualAFK) {
                this.isShowingAFKMessage = false;
                this.currentAFKMessage = null;
            }
        }
    }
}
