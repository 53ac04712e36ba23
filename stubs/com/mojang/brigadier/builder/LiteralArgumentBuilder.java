// Stand-in: Brigadier's LiteralArgumentBuilder, commands by path.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.function.ToIntFunction;

public class LiteralArgumentBuilder<S> extends HashMap<String, ToIntFunction<CommandContext<S>>> {

    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // Paths are flattened into space-joined keys, whereas Brigadier builds a tree of nodes.
        child.forEach((path, command) -> put((child.literal + " " + path).trim(), command));
        return this;
    }

    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        put("", command);
        return this;
    }
}
