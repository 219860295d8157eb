package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Runs a command as the console.
 *
 * <p>Config options:
 * <pre>
 *   type:    command
 *   command: "give %player% diamond 1"   # no leading slash; %player% is the player's name
 * </pre>
 */
public final class CommandRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;

    public CommandRewardHandler(LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        String command = section.getString("command", "").replace("%player%", player.getName());
        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
    }
}
