// Stand-in for Bukkit (no registry serves it).
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public final class ServicesManager {

    private final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> void register(final Class<T> service, final T provider) {
        providers.put(service, provider);
    }

    /** @return the provider of that service, or null when none is registered */
    public <T> T load(final Class<T> service) {
        return service.cast(providers.get(service));
    }
}
