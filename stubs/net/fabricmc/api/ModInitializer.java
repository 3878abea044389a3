// Plain stand-in for the Fabric loader's main entrypoint type (not served here).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
