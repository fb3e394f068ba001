// Stand-in for Brigadier's dispatcher: literal commands only.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new ConcurrentHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    /**
     * Brigadier throws CommandSyntaxException here and does not strip a leading slash.
     */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = commands.get(input.strip().replaceFirst("^/", ""));
        if (command == null || !command.requirement.test(source)) {
            throw new IllegalArgumentException("Unknown or forbidden command: " + input);
        }
        return command.command.applyAsInt(() -> source);
    }
}
