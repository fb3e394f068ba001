// Stand-in for the game's language: the English texts of every mod's lang file on the class path.
package net.minecraft;

import blue.endless.jankson.*;
import java.util.*;

public final class class_2477 {
    private static final class_2477 ENGLISH = new class_2477();
    private final Map<String, String> texts = new HashMap<>();

    private class_2477() {
        for (JsonObject mod : Host.read("fabric.mod.json")) {
            for (JsonObject lang : Host.read("assets/" + mod.get(String.class, "id") + "/lang/en_us.json")) {
                lang.forEach((key, text) -> texts.put(key, ((JsonPrimitive) text).asString()));
            }
        }
    }

    public static class_2477 method_10517() {
        return ENGLISH;
    }

    public String method_48307(String key) {
        return texts.getOrDefault(key, key);
    }
}
