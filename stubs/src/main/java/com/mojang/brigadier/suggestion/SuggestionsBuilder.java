// Stand-in for Brigadier (no registry serves it).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class SuggestionsBuilder {

    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder suggest(final String text) {
        suggestions.add(text);
        return this;
    }

    public CompletableFuture<List<String>> buildFuture() {
        // Completes with plain strings rather than Brigadier's Suggestions.
        return CompletableFuture.completedFuture(List.copyOf(suggestions));
    }
}
