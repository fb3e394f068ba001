package com.quanetro.memorysweep.task;

import com.quanetro.memorysweep.MemorySweep;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Samples the heap's fill once a run; after five samples it cancels itself and counts the latch down.
 */
public final class MemoryUsageTask extends TimerTask {
    private static final int SAMPLES = 5;
    private final CountDownLatch latch;
    private double total;
    private int count;

    public MemoryUsageTask(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void run() {
        total += MemorySweep.getMemoryUsage() * 1024 * 1024 * 1024 / Runtime.getRuntime().maxMemory();
        if (++count == SAMPLES) {
            cancel();
            latch.countDown();
        }
    }

    /**
     * Mean fill of the heap, from 0 to 1.
     */
    public double getAverageUsage() {
        return total / count;
    }
}
