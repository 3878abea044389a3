// Plain stand-in for the Fabric API's Event (not served here): listeners register, the host fires.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Hands every listener, in the order they registered, to the call. */
    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}
