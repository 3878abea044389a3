// Plain stand-in for the Fabric API's data generator (not served here): it counts the packs made.
// It takes no providers, so it writes no file.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public int packs;

    public void createPack() {
        packs++;
    }
}
