// Stand-in for Vault (no registry serves it).
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    EconomyResponse depositPlayer(Player player, double amount);

    /** @return the amount as the economy shows it, with its currency */
    String format(double amount);
}
