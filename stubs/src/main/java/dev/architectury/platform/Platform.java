// Stand-in for Architectury's platform: the side is the system property "side", client unless set.
package dev.architectury.platform;

import dev.architectury.utils.Env;

public final class Platform {
    public static Env getEnvironment() {
        return Env.valueOf(System.getProperty("side", "client").toUpperCase());
    }
}
