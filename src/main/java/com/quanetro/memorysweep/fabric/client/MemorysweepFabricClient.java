/*
 * Client initializer with an empty body; MemorySweep.init registers the client-side hooks.
 */
package com.quanetro.memorysweep.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class MemorysweepFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
