// Stand-in for Bukkit (no registry serves it).
package org.bukkit.potion;

import org.bukkit.NamespacedKey;

public record PotionEffectType(NamespacedKey key) {}
