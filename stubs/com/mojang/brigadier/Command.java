// Stand-in for the host (Brigadier): what a command literal runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public interface Command<S> {
    /**
     * Declares no CommandSyntaxException, unlike Brigadier's run, which may throw it.
     */
    int run(CommandContext<S> context);
}
