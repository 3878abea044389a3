// Plain stand-in for Minecraft's subtitle packet (intermediary name).
package net.minecraft;

public record class_5903(class_2561 subtitle) {
}
