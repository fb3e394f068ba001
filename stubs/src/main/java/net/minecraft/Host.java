// Stand-in for the game with its Fabric loader: starts the mods on the class path, runs standard input as commands.
package net.minecraft;

import blue.endless.jankson.*;
import com.mojang.brigadier.CommandDispatcher;
import dev.architectury.event.events.client.*;
import dev.architectury.event.events.common.*;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.*;

public final class Host {
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();

    public static List<JsonObject> read(String resource) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources(resource))) {
                try (InputStream in = url.openStream()) {
                    found.add(Jankson.builder().build().load(in));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static void start(class_746 player) throws ReflectiveOperationException {
        boolean client = Platform.getEnvironment() == Env.CLIENT;
        // Fabric runs every mod's main entry points before any client ones; this loop runs each
        // mod's main and then its client entry points in turn.
        for (JsonObject mod : read("fabric.mod.json")) {
            for (String side : client ? List.of("main", "client") : List.of("main")) {
                for (JsonElement name : mod.getObject("entrypoints").get(JsonArray.class, side)) {
                    // Fabric also accepts entry points written as objects with a value field; this
                    // cast takes only plain strings.
                    Object entrypoint = Class.forName(((JsonPrimitive) name).asString()).getConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
        CommandRegistrationEvent.EVENT.invoke(listener -> listener.register(DISPATCHER, null, null));
        if (client) {
            ClientLifecycleEvent.CLIENT_STARTED.invoke(listener -> listener.accept(null));
            ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoke(listener -> listener.accept(player));
        } else {
            LifecycleEvent.SERVER_STARTED.invoke(listener -> listener.accept(null));
        }
    }

    public static void stop(class_746 player) {
        if (Platform.getEnvironment() == Env.CLIENT) {
            ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoke(listener -> listener.accept(player));
            ClientLifecycleEvent.CLIENT_STOPPING.invoke(listener -> listener.accept(null));
        } else {
            LifecycleEvent.SERVER_STOPPED.invoke(listener -> listener.accept(null));
        }
    }

    public static void main(String[] args) throws Exception {
        class_2168 source = new class_2168(Integer.parseInt(args[0]));
        class_746 player = new class_746();
        start(player);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                DISPATCHER.execute(line, source);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        stop(player);
        class_156.method_27958().shutdown();
        class_156.method_27958().awaitTermination(1, TimeUnit.MINUTES);
        System.exit(0);
    }
}
