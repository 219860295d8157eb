package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;
import dev.ellerix.reward.RewardManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Executes multiple sub-rewards in a single event.
 *
 * <p>Config options:
 * <pre>
 *   type: multi
 *   rewards:
 *     - type: message
 *       message: "&6Parabéns por logar!"
 *     - type: command
 *       command: "give %player% diamond 1"
 *     - type: exp
 *       amount: 50
 * </pre>
 */
public final class MultiRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;
    private final RewardManager rewardManager;

    public MultiRewardHandler(LuckyLoginPlugin plugin, RewardManager rewardManager) {
        this.plugin        = plugin;
        this.rewardManager = rewardManager;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        // A missing or empty "rewards" list yields no entries, so nothing runs and nothing is
        // logged.
        List<Map<?, ?>> subRewards = section.getMapList("rewards");

        for (Map<?, ?> rawMap : subRewards) {
            // Each entry has its own try. A failing sub-reward is logged and the rest still run,
            // and earlier ones are not undone.
            try {
                // Create a micro ConfigurationSection from the raw map for each sub-reward
                ConfigurationSection sub = new org.bukkit.configuration.MemoryConfiguration();
                // Raw map entries are copied into a fresh section so each sub-handler reads them
                // through the same API as a top-level reward. Keys are stringified.
                rawMap.forEach((k, v) -> sub.set(k.toString(), v));

                // An entry without a type runs as a message reward.
                String type = sub.getString("type", "message").toLowerCase(Locale.ROOT);
                RewardHandler handler = rewardManager.getHandlers().get(type);

                // An unknown type skips only that entry.
                if (handler == null) {
                    plugin.getLogger().warning("MultiRewardHandler: No handler for type: '" + type + "'");
                    continue;
                }

                handler.execute(player, sub);
            } catch (Exception e) {
                plugin.getLogger().warning("MultiRewardHandler: sub-prize error: " + e.getMessage());
            }
        }
    }
}
