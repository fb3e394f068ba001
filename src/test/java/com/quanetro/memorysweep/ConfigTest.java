/*
 * Checks that the first init writes the defaults to config/memorysweep.json5 and that a later init
 * takes the edited file's values.
 */
package com.quanetro.memorysweep;

import static org.junit.jupiter.api.Assertions.*;

import com.quanetro.memorysweep.config.ModConfig;
import java.nio.file.*;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void firstStartWritesDefaultsAndLaterStartsReadEdits() throws Exception {
        Path file = Path.of("config/memorysweep.json5");
        Files.deleteIfExists(file);
        MemorySweep.init();
        assertTrue(Files.readString(file).contains("\"minMemoryUsage\": 80"));
        // JSON5 with unquoted keys; all three fields differ from the defaults.
        Files.writeString(file, "{memorySweep: false, baseCfg: {silent: true, minMemoryUsage: 42}}");
        MemorySweep.init();
        assertFalse(ModConfig.get().memorySweep);
        assertTrue(ModConfig.get().baseCfg.silent);
        assertEquals(42, ModConfig.get().baseCfg.minMemoryUsage);
    }
}
