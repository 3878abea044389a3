// Plain stand-in for Minecraft's command source (intermediary name): the entity that runs a
// command, none for the console, and the errors it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2168 {
    private final Object entity;
    public final List<class_2561> sent = new ArrayList<>();

    public class_2168(Object entity) {
        this.entity = entity;
    }

    public Object method_9228() {
        return entity;
    }

    public void method_9213(class_2561 error) {
        sent.add(error);
    }
}
