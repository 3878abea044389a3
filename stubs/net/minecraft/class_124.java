// Plain stand-in for Minecraft's chat formatting (intermediary name; the host is not served here).
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1067("bold"), field_1060("green"), field_1080("gray");

    private final String label;

    class_124(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
