// Stand-in for Bukkit (no registry serves it).
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {

    @Override
    public String toString() {
        return amount + " x " + type;
    }
}
