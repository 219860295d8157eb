// Stand-in for Bukkit (no registry serves it).
package org.bukkit;

import java.util.Locale;

public enum Material {
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, NETHERITE_INGOT, GOLDEN_APPLE, BREAD, COOKED_BEEF, EXPERIENCE_BOTTLE;

    /** @return the material of that name, with or without {@code minecraft:}, or null */
    public static Material matchMaterial(final String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }
}
