// Stand-in for brigadier's ParseResults: how far a command parsed, and the errors met on the way.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;
    private final boolean matchedAny;

    public ParseResults(CommandContext<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions, boolean matchedAny) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
        this.matchedAny = matchedAny;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return exceptions;
    }

    /** Whether at least one node matched. */
    public boolean matchedAny() {
        return matchedAny;
    }
}
