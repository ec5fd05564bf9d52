// Stand-in for brigadier's CommandDispatcher: the command tree, parsing input against it and running the command found.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            String message = parse.matchedAny() ? "Incorrect argument for command" : "Unknown command";
            throw new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
        }
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null) {
            throw new SimpleCommandExceptionType(new LiteralMessage("Unknown command")).createWithContext(reader);
        }
        // Runs only the one command found, once; brigadier's execute also follows redirects and
        // forks and reports each result to a result consumer.
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        Parsed<S> best = parseNodes(root, new StringReader(command), source, new LinkedHashMap<>(), null, false, errors);
        if (best.matched && !best.reader.canRead()) {
            errors.clear();
        }
        return new ParseResults<>(new CommandContext<>(source, command.getString(), best.arguments, best.command), best.reader, errors, best.matched);
    }

    private record Parsed<S>(StringReader reader, Map<String, Object> arguments, Command<S> command, boolean matched) {
    }

    private Parsed<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, Command<S> command,
            boolean matched, Map<CommandNode<S>, CommandSyntaxException> errors) {
        Parsed<S> best = null;
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader r = new StringReader(reader);
            Map<String, Object> args = new LinkedHashMap<>(arguments);
            try {
                child.parse(r, args);
                if (r.canRead() && r.peek() != ' ') {
                    throw StringReader.error(r, "Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            Parsed<S> found;
            if (r.canRead(2)) {
                r.skip();
                found = parseNodes(child, r, source, args, child.getCommand(), true, errors);
            } else {
                found = new Parsed<>(r, args, child.getCommand(), true);
            }
            if (best == null || !found.reader.canRead() && best.reader.canRead() || found.reader.getCursor() > best.reader.getCursor()) {
                best = found;
            }
        }
        return best != null ? best : new Parsed<>(reader, arguments, command, matched);
    }
}
