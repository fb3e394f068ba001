package com.quanetro.memorysweep.config;

import com.quanetro.memorysweep.MemorySweep;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Kept by AutoConfig in config/memorysweep.json5.
 */
@Config(name = MemorySweep.MOD_ID)
public class ModConfig implements ConfigData {
    public boolean memorySweep = true;
    public BaseCfg baseCfg = new BaseCfg();

    public static class BaseCfg {
        public boolean silent = false;
        /**
         * Percent of the maximum heap above which the timed check collects.
         */
        public int minMemoryUsage = 80;
    }

    public static ModConfig get() {
        return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
    }
}
