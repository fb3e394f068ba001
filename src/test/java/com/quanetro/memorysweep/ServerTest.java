/*
 * Runs the mod on the server side with standard error captured in log, then checks the command's
 * permission level and that the timed check logs until SERVER_STOPPED and then goes quiet.
 */
package com.quanetro.memorysweep;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class ServerTest {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        // Set before Host.start, so Platform reports SERVER and only main entry points run.
        System.setProperty("side", "server");
        System.setErr(new PrintStream(log, true));
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/memorysweep.json5"), "{baseCfg: {minMemoryUsage: 100}}");
        Host.start(null);
    }

    @Test
    void commandNeedsLevelTwo() {
        // Level 1 is refused and throws; level 2 runs without throwing.
        assertThrows(IllegalArgumentException.class, () -> Host.DISPATCHER.execute("/memorysweep", new class_2168(1)));
        Host.DISPATCHER.execute("/memorysweep", new class_2168(2));
    }

    @Test
    void timedCheckLogsUntilServerStopped() throws Exception {
        Thread.sleep(6000);
        assertTrue(log.toString().contains("MemorySweep: No Garbage Collection needed."));
        Host.stop(null);
        String stopped = log.toString();
        // The log must not grow after the stop.
        Thread.sleep(11000);
        assertEquals(stopped, log.toString());
    }
}
