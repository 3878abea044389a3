// Plain stand-in for Minecraft's title packet (intermediary name).
package net.minecraft;

public record class_5904(class_2561 title) {
}
