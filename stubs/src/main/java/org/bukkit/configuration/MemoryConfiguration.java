// Stand-in for Bukkit (no registry serves it).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemoryConfiguration implements ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public Object get(final String path) {
        return values.get(path);
    }

    @Override
    public void set(final String path, final Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    @Override
    public Set<String> getKeys(final boolean deep) {
        // deep is ignored here, unlike Bukkit, where true also lists the keys of nested sections.
        return new LinkedHashSet<>(values.keySet());
    }

    @Override
    public ConfigurationSection createSection(final String path, final Map<?, ?> map) {
        final MemoryConfiguration section = new MemoryConfiguration();
        map.forEach((key, value) -> section.set(key.toString(), value));
        values.put(path, section);
        return section;
    }
}
