/*
 * Frees JVM memory on demand and on a schedule, and reports heap and machine memory use in
 * gigabytes. init registers the config and a memorysweep command that runs System.gc twice, one
 * second apart. When the memorySweep option is on, init also adds lifecycle hooks: a Timer from
 * task() starts when the client or server starts and is cancelled when it stops. Each timer run
 * samples usage through MemoryUsageTask and calls System.gc only if the average passes the
 * configured threshold. The static player field is set by client join and quit events and decides
 * who receives chat messages from the timer thread.
 */
package com.quanetro.memorysweep;

import com.mojang.logging.LogUtils;
import com.sun.management.OperatingSystemMXBean;
import com.quanetro.memorysweep.config.ModConfig;
import com.quanetro.memorysweep.task.MemoryUsageTask;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.lang.management.ManagementFactory;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.class_156;
import net.minecraft.class_2170;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_746;

public final class MemorySweep {
    public static final String MOD_ID = "memorysweep";
    /**
     * Gives two decimals and at least one integer digit, so 1.5 prints as 1.50 and 0.0 as 0.00.
     */
    public static final DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Written by client event callbacks and read on the timer thread; null means task() sends no
     * chat messages.
     */
    public static class_746 player = null;

    /**
     * The command is always registered, but the timer hooks depend on memorySweep as read here, so
     * changing that option later starts or stops nothing until init runs again.
     */
    public static void init() {
        // AutoConfig
        AutoConfig.register(ModConfig.class, JanksonConfigSerializer::new);

        // Register the /memorysweep command
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> dispatcher.register(
                class_2170.method_9247("memorysweep")
                .requires(context -> context.method_9259(Platform.getEnvironment() == Env.CLIENT ? 0 : 2))
                        .executes(context -> {
                            // The sleep and both collections run inside the submitted task, so
                            // executes returns 0 without waiting for them.
                            class_156.method_27958().submit(() -> {
                                try {
                                    var language = class_2477.method_10517();

                                    //gc start
                                    double usageBefore = getMemoryUsage();
                                    // Whole-machine figure, unlike usageBefore, which covers only
                                    // this JVM's heap; both are in gigabytes.
                                    double systemUsageBefore = getSystemMemoryUsage();
                                    // The translated pattern takes heap usage first, then system
                                    // usage.
                                    String starttxt = language.method_48307("memorysweep.gc.start")
                                            .formatted(df.format(usageBefore), df.format(systemUsageBefore));
                                    context.getSource().method_45068(class_2561.method_43470(starttxt));

                                    // System.gc only requests a collection and the JVM may ignore
                                    // it, so the before and after figures can come out equal.
                                    System.gc();

                                    // Wait for a second
                                    Thread.sleep(1000);

                                    // Call System.gc() again after 1 second
                                    System.gc();

                                    // gc end
                                    double usageAfter = getMemoryUsage();
                                    double systemUsageAfter = getSystemMemoryUsage();
                                    String endtxt = language.method_48307("memorysweep.gc.end")
                                            .formatted(df.format(usageAfter), df.format(systemUsageAfter));
                                    context.getSource().method_45068(class_2561.method_43470(endtxt));

                                    // Reached only if the sleep was not interrupted; an interrupt
                                    // skips the end message and this log line.
                                    LogUtils.getLogger().info("MemorySweep: Garbage Collection executed.");
                                } catch (InterruptedException e) {
                                    // Sets the interrupt flag again, because the throwing sleep
                                    // cleared it, so whoever owns this thread can still see it.
                                    Thread.currentThread().interrupt();
                                }
                            });
                            // Returned before the sweep finishes, so it says nothing about whether
                            // a collection ran.
                            return 0;
                        })
        ));

        if (ModConfig.get().memorySweep) {
            if (Env.CLIENT == Platform.getEnvironment()) {
                //记录玩家
                ClientPlayerEvent.CLIENT_PLAYER_JOIN.register(player -> MemorySweep.player = player);
                // Between sessions player is null, which silences the timer's chat messages.
                ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(quittingPlayer -> MemorySweep.player = null);
                AtomicReference<Timer> timer = new AtomicReference<>();
                // The AtomicReference is an effectively final holder, so the stopping hook can
                // reach and cancel the same Timer the start hook created.
                ClientLifecycleEvent.CLIENT_STARTED.register(client -> timer.set(task()));
                ClientLifecycleEvent.CLIENT_STOPPING.register(client -> timer.get().cancel());
            }
            if (Env.SERVER == Platform.getEnvironment()) {
                AtomicReference<Timer> timer = new AtomicReference<>();
                // Same pattern on the server side; this branch registers no player hooks.
                LifecycleEvent.SERVER_STARTED.register(minecraftServer -> timer.set(task()));
                LifecycleEvent.SERVER_STOPPED.register(minecraftServer -> timer.get().cancel());
            }
        }
    }

    /**
     * The returned Timer fires its task at once and then every ten seconds; the caller owns it and
     * must cancel it to stop the sweeps.
     */
    public static Timer task(){
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    //获取config
                    Boolean silent = ModConfig.get().baseCfg.silent;
                    //获取翻译
                    var language = class_2477.method_10517();
                    class_746 target;
                    // Copying player into target once means a quit after the null check cannot
                    // turn the reference null before the send.
                    if ((target = player) != null && !silent) {
                        //开始检查
                        String starttxt = language.method_48307("memorysweep.gc.start").formatted(df.format(getMemoryUsage()),df.format(getSystemMemoryUsage()));
                        target.method_43496(class_2561.method_43470(starttxt));
                    }
                    CountDownLatch latch = new CountDownLatch(1);
                    Timer timer = new Timer();
                    MemoryUsageTask task = new MemoryUsageTask(latch);
                    // The latch is passed to MemoryUsageTask, which samples once a second on its
                    // own Timer. await blocks until the latch reaches zero, and since this Timer
                    // has one thread, the next ten-second run waits too.
                    timer.scheduleAtFixedRate(task, 0, 1000);
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // On interrupt the sampler is stopped and the run carries on with whatever
                        // average the task holds.
                        timer.cancel();
                    }

                    // 获取平均内存使用率
                    double averageMemoryUsage = task.getAverageUsage();

                    // 如果平均内存使用率超过阈值，则释放内存
                    if (averageMemoryUsage > ModConfig.get().baseCfg.minMemoryUsage / 100.0) {
                        System.gc();
                        if ((target = player) != null && !silent) {
                            //检查结束
                            String endtxt = language.method_48307("memorysweep.gc.end").formatted(df.format(getMemoryUsage()),df.format(getSystemMemoryUsage()));
                            target.method_43496(class_2561.method_43470(endtxt));
                        }
                        LogUtils.getLogger().info("MemorySweep: Garbage Collection executed.");
                    } else {
                        if ((target = player) != null && !silent) {
                            //无需释放
                            String failedtxt = language.method_48307("memorysweep.gc.failed").formatted(language.method_48307("memorysweep.gc.failed.cause.not-gc"));
                            target.method_43496(class_2561.method_43470(failedtxt));
                        }
                        LogUtils.getLogger().info("MemorySweep: No Garbage Collection needed. Average memory usage: {}G", df.format(getSystemMemoryUsage()));
                    }

                } catch (Exception e) {
                    // Catching everything keeps an exception from escaping run, where it would end
                    // the Timer thread and all later sweeps.
                    LogUtils.getLogger().error("MemorySweep encountered an unexpected error: ", e);
                }
            }
        };

        // 每十秒执行一次任务
        timer.schedule(task, 0, 10 * 1000);
        return timer;
    }

    public static double getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is allocated minus free bytes over 1024^3, so 1610612736 bytes gives 1.5.
        return (runtime.totalMemory() - runtime.freeMemory()) / (1024.0 * 1024 * 1024); // Convert to gigabytes
    }

    private static double getSystemMemoryUsage() {
        // The cast needs the com.sun.management interface and throws ClassCastException on a JVM
        // whose bean does not implement it.
        OperatingSystemMXBean osBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        // Physical memory used by the whole machine, not only this process.
        return (osBean.getTotalMemorySize() - osBean.getFreeMemorySize()) / (1024.0 * 1024 * 1024); // Convert to gigabytes
    }
}
