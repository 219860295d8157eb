// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.Collection;

public interface Commands {

    static ArgumentBuilder<CommandSourceStack> literal(final String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    static ArgumentBuilder<CommandSourceStack> argument(final String name, final ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    /**
     * Returns nothing, unlike Paper's, which returns the registered labels.
     */
    void register(ArgumentBuilder<CommandSourceStack> node, String description, Collection<String> aliases);
}
