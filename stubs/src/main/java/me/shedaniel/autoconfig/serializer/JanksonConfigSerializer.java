// Stand-in for Cloth Config's Jankson serializer: config/NAME.json5, written with the defaults where missing.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import java.nio.file.*;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public final class JanksonConfigSerializer<T extends ConfigData> {
    private final Jankson jankson = Jankson.builder().build();
    private final Path path;
    private final Class<T> type;

    public JanksonConfigSerializer(Config definition, Class<T> type) {
        this.path = Path.of("config", definition.name() + ".json5");
        this.type = type;
    }

    /**
     * Cloth Config's serializer has no load method; it reads through deserialize and throws
     * SerializationException on failure.
     */
    public T load() {
        try {
            if (Files.exists(path)) {
                return jankson.fromJson(jankson.load(path.toFile()), type);
            }
            T config = type.getConstructor().newInstance();
            Files.createDirectories(path.getParent());
            Files.writeString(path, jankson.toJson(config).toJson(true, true));
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
