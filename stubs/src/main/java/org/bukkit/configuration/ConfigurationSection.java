// Stand-in for Bukkit (no registry serves it).
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by key (no dotted paths); typed getters give the default when the value is missing or of another type. */
public interface ConfigurationSection {

    Object get(String path);

    /** Sets the value; null removes the key. */
    void set(String path, Object value);

    Set<String> getKeys(boolean deep);

    ConfigurationSection createSection(String path, Map<?, ?> values);

    default String getString(final String path, final String def) {
        final Object value = get(path);
        return value != null ? value.toString() : def;
    }

    default int getInt(final String path, final int def) {
        return get(path) instanceof Number n ? n.intValue() : def;
    }

    default long getLong(final String path, final long def) {
        return get(path) instanceof Number n ? n.longValue() : def;
    }

    default double getDouble(final String path, final double def) {
        return get(path) instanceof Number n ? n.doubleValue() : def;
    }

    default boolean getBoolean(final String path, final boolean def) {
        return get(path) instanceof Boolean b ? b : def;
    }

    default List<String> getStringList(final String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    default List<Map<?, ?>> getMapList(final String path) {
        return get(path) instanceof List<?> list
                ? list.stream().filter(Map.class::isInstance).<Map<?, ?>>map(Map.class::cast).toList()
                : List.of();
    }
}
