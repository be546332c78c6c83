// Stand-in for the host (Brigadier): a node of the command tree, with its children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public String getName() { return name; }

    public List<ArgumentBuilder<S, ?>> getChildren() { return children; }

    public boolean canUse(S source) { return requirement.test(source); }

    public Command<S> getCommand() { return command; }

    /** The token's parsed value, or null when this node does not take it. */
    public abstract Object parse(String token) throws CommandSyntaxException;
}
