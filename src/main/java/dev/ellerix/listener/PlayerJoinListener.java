package dev.ellerix.listener;

import dev.ellerix.LuckyLoginPlugin;
import dev.ellerix.reward.RewardManager;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Gives the lucky login reward: one reward drawn by weight, then the cooldown.
 */
public final class PlayerJoinListener implements Listener {

    private final LuckyLoginPlugin plugin;

    public PlayerJoinListener(final LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        final RewardManager rm = plugin.getRewardManager();

        // Bypass and a disabled cooldown are handled by isOnCooldown.
        if (rm.isOnCooldown(player)) {
            player.sendMessage(plugin.getMessagesManager().get("cooldown",
                    Map.of("seconds", String.valueOf(rm.getRemainingSeconds(player)))));
            return;
        }

        // Only a reward that was given starts the cooldown.
        rm.pickRandom()
                .filter(reward -> rm.giveReward(player, reward))
                .ifPresent(reward -> rm.setCooldown(player.getUniqueId()));
    }
}
