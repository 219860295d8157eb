// Stand-in for Bukkit (no registry serves it).
package org.bukkit.inventory;

import java.util.HashMap;

@FunctionalInterface
public interface PlayerInventory {

    /** @return what did not fit, by the index of its argument */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
