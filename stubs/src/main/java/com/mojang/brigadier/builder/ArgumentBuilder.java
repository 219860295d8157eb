// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A literal (no type) or argument node of the command tree; {@link #build()} returns it as it is. */
public final class ArgumentBuilder<S> {

    public final String name;
    public final ArgumentType<?> type;
    public final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    public Predicate<S> requirement = s -> true;
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public ArgumentBuilder(final String name, final ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(final ArgumentBuilder<S> child) {
        // A child of the same name replaces the earlier one in this stub, whereas Brigadier merges
        // the two nodes.
        children.put(child.name, child);
        return this;
    }

    public ArgumentBuilder<S> requires(final Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(final Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(final SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    public ArgumentBuilder<S> build() {
        return this;
    }
}
