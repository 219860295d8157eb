// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {

    private StringArgumentType() {}

    /** One word; the stand-in server splits commands at spaces. */
    public static ArgumentType<String> word() {
        return word -> word;
    }

    public static String getString(final CommandContext<?> context, final String name) {
        return context.getArgument(name, String.class);
    }
}
