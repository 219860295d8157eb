// Stand-in for Bukkit (no registry serves it).
package org.bukkit;

public record NamespacedKey(String namespace, String value) {

    public NamespacedKey {
        if (!namespace.matches("[a-z0-9._-]+") || !value.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Invalid key: " + namespace + ":" + value);
        }
    }

    public static NamespacedKey minecraft(final String key) {
        return new NamespacedKey("minecraft", key);
    }

    /** @return the key of {@code namespace:key} or of a bare key in minecraft's namespace, or null when malformed */
    public static NamespacedKey fromString(final String string) {
        final String[] parts = string.split(":", -1);
        try {
            return parts.length > 2 ? null : parts.length == 1 ? minecraft(string) : new NamespacedKey(parts[0], parts[1]);
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + value;
    }
}
