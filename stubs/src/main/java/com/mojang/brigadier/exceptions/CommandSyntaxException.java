// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(final String message) {
        super(message);
    }
}
