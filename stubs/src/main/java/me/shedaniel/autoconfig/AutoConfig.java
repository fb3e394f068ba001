// Stand-in for Cloth Config's AutoConfig: keeps each registered config as its serializer loads it.
package me.shedaniel.autoconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, Object> CONFIGS = new ConcurrentHashMap<>();

    public static <T extends ConfigData> void register(Class<T> type, BiFunction<Config, Class<T>, JanksonConfigSerializer<T>> factory) {
        CONFIGS.put(type, factory.apply(type.getAnnotation(Config.class), type).load());
    }

    /**
     * An unregistered type gives a holder whose config is null here, where AutoConfig throws.
     */
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        return () -> type.cast(CONFIGS.get(type));
    }
}
