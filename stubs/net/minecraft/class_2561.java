// Plain stand-in for Minecraft's text component (intermediary name): a string and its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2561 {
    private final String text;
    private final List<class_124> formatting = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 formatting) {
        return method_27695(formatting);
    }

    public class_2561 method_27695(class_124... formatting) {
        this.formatting.addAll(Arrays.asList(formatting));
        return this;
    }

    public String getString() {
        return text;
    }

    /**
     * Prints the text followed by its formatting list, as in "Alex [gray]"; Minecraft's own
     * toString prints another form.
     */
    @Override
    public String toString() {
        return formatting.isEmpty() ? text : text + " " + formatting;
    }
}
