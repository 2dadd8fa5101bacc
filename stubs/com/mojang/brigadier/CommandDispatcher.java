// Stand-in for Brigadier's CommandDispatcher, with its command tree nodes, context and exception.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", true);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                // Any non-literal child takes any single word here, without parsing it by type,
                // whereas Brigadier's argument types parse the text and may reject it.
                if (child.literal ? child.name.equals(word) : next == null) {
                    next = child;
                }
            }
            if (next == null || !next.requirement.test(source)) {
                throw new CommandSyntaxException("Unknown command at '" + word + "'");
            }
            if (!next.literal) {
                arguments.put(next.name, word);
            }
            node = next;
        }
        // Input that ends on a node with no command gives a NullPointerException here, where
        // Brigadier throws a CommandSyntaxException.
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public static class ArgumentBuilder<S> {
        private final String name;
        private final boolean literal;
        private final List<ArgumentBuilder<S>> children = new ArrayList<>();
        private Predicate<S> requirement = source -> true;
        private Command<S> command;

        public ArgumentBuilder(String name, boolean literal) {
            this.name = name;
            this.literal = literal;
        }

        public ArgumentBuilder<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public ArgumentBuilder<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }

        public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
            children.add(child);
            return this;
        }
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public record CommandContext<S>(S getSource, Map<String, String> arguments) {
    }

    public static class CommandSyntaxException extends Exception {
        public CommandSyntaxException(String message) {
            super(message);
        }
    }
}
