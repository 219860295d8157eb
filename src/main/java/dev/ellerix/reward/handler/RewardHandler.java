package dev.ellerix.reward.handler;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Handles a single reward type.
 * Each implementation receives the player and the
 * reward configuration section.
 */
public interface RewardHandler {

    /**
     * Executes this reward for the given player.
     *
     * @param player  the player who receives the reward
     * @param section the reward configuration section
     */
    void execute(Player player, ConfigurationSection section);
}
