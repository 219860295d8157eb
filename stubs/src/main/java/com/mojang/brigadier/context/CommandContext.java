// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.context;

import java.util.Map;

public final class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(final S source, final Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(final String name, final Class<V> type) {
        final Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "'");
        // A wrong type throws ClassCastException here, not Brigadier's IllegalArgumentException.
        return type.cast(value);
    }
}
