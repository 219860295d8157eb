// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {

    /** Parses one word of the input; a word that does not parse throws. */
    T parse(String word) throws CommandSyntaxException;
}
