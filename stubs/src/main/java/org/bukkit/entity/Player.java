// Stand-in for Bukkit (no registry serves it).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Declares few members; Bukkit's Player interface has many more.
 */
public interface Player extends CommandSender {

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean addPotionEffect(PotionEffect effect);

    void giveExp(int amount);

    void giveExpLevels(int amount);

    PlayerInventory getInventory();
}
