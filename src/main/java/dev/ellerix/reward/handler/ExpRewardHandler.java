package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Grants experience points or levels to the player.
 *
 * <p>Config options:
 * <pre>
 *   type:   exp
 *   amount: 100     # experience points (or levels if levels=true)
 *   levels: false   # true = grant levels, false = grant raw XP points
 * </pre>
 */
public final class ExpRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;

    public ExpRewardHandler(LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        // Missing keys fall back to 100 in raw-XP mode. The amount is passed on unchanged, so the
        // same number means points or levels depending on the flag.
        int amount  = section.getInt("amount", 100);
        boolean levels = section.getBoolean("levels", false);

        // Each mode uses its own message key, so both must exist in the messages file.
        if (levels) {
            player.giveExpLevels(amount);
            player.sendMessage(plugin.getMessagesManager().get("reward-exp-levels",
                    Map.of("amount", String.valueOf(amount))));
        } else {
            player.giveExp(amount);
            player.sendMessage(plugin.getMessagesManager().get("reward-exp",
                    Map.of("amount", String.valueOf(amount))));
        }
    }
}
