// Stand-in for Bukkit (no registry serves it).
package org.bukkit;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.potion.PotionEffectType;

@FunctionalInterface
public interface Registry<T> {

    /** The vanilla status effects, by key. */
    Registry<PotionEffectType> EFFECT = Stream.of("speed", "slowness", "haste", "strength", "jump_boost",
                    "regeneration", "resistance", "fire_resistance", "night_vision", "luck")
            .map(name -> new PotionEffectType(NamespacedKey.minecraft(name)))
            .collect(Collectors.toMap(PotionEffectType::key, type -> type))::get;

    /** @return the entry of that key, or null */
    T get(NamespacedKey key);
}
