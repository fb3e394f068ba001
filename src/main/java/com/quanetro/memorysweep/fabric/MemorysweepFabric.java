/*
 * Fabric entry point; onInitialize passes control to MemorySweep.init, which does all
 * registration.
 */
package com.quanetro.memorysweep.fabric;

import com.quanetro.memorysweep.MemorySweep;

import net.fabricmc.api.ModInitializer;

public final class MemorysweepFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Run our common setup.
        MemorySweep.init();
    }
}
