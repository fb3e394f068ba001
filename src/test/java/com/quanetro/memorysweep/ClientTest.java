/*
 * Runs the mod on the client side and checks its command and its timed check by the messages they
 * send. The config file is written before Host.start, so the mod loads a threshold of 100 percent
 * instead of writing defaults. Chat to the joined player and command feedback land in blocking
 * queues that the tests poll with timeouts, so a message that never comes reads as null.
 */
package com.quanetro.memorysweep;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import com.quanetro.memorysweep.config.ModConfig;
import java.nio.file.*;
import java.util.concurrent.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class ClientTest {
    static final BlockingQueue<String> chat = new LinkedBlockingQueue<>();

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/memorysweep.json5"), "{baseCfg: {minMemoryUsage: 100}}");
        Host.start(new class_746() {
            @Override
            public void method_43496(class_2561 message) {
                chat.add(message.text());
            }
        });
    }

    @Test
    void commandSendsStartThenEnd() throws Exception {
        BlockingQueue<String> feedback = new LinkedBlockingQueue<>();
        // Level 0 source whose feedback goes into the queue instead of standard output.
        Host.DISPATCHER.execute("/memorysweep", new class_2168(0) {
            @Override
            public void method_45068(class_2561 message) {
                feedback.add(message.text());
            }
        });
        // Two decimals each, as in heap 1.25 GB, machine 7.80 GB in use.
        String figures = "heap \\d+\\.\\d\\d GB, machine \\d+\\.\\d\\d GB in use";
        assertTrue(feedback.poll(5, SECONDS).matches("MemorySweep: sweeping; " + figures));
        assertTrue(feedback.poll(5, SECONDS).matches("MemorySweep: swept; " + figures));
    }

    @Test
    void timedCheckSweepsAboveThresholdOnlyAndSilentSendsNothing() throws Exception {
        String line = chat.poll(15, SECONDS);
        // A sweep pair may come first; its second line is skipped so the next line read is the
        // no-sweep report.
        if (line.startsWith("MemorySweep: sweeping")) {
            line = chat.poll(10, SECONDS);
        }
        assertEquals("MemorySweep: no sweep: memory use is below the threshold", line);
        // Takes effect at once, because ModConfig.get hands back the one instance the mod reads.
        ModConfig.get().baseCfg.minMemoryUsage = 0;
        assertTrue(chat.poll(15, SECONDS).startsWith("MemorySweep: sweeping; "));
        assertTrue(chat.poll(10, SECONDS).startsWith("MemorySweep: swept; "));
        ModConfig.get().baseCfg.silent = true;
        assertNull(chat.poll(12, SECONDS));
    }
}
