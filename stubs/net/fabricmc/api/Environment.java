// Plain stand-in for the Fabric loader's Environment marker (not served here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
