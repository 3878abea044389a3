// Plain stand-in for Minecraft's title fade times packet (intermediary name).
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) {
}
