// Plain stand-in for Minecraft's clear-title packet (intermediary name).
package net.minecraft;

public record class_5888(boolean reset) {
}
