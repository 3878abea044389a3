// Plain stand-in for the Fabric loader's client entrypoint type (not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
