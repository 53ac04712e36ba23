// Stand-in: Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> extends LiteralArgumentBuilder<S> {

    public CommandDispatcher() {
        super("");
    }

    public void register(LiteralArgumentBuilder<S> command) {
        then(command);
    }

    /**
     * Unlike Brigadier, an unknown command throws NullPointerException, not
     * CommandSyntaxException.
     */
    public void execute(String command, S source) {
        get(command).applyAsInt(new CommandContext<>(source));
    }
}
