/*
 * Reads a reward's amount, finds the economy registered with Bukkit's services manager, deposits
 * the amount to the player and, only when that deposit succeeds, tells the player the amount as
 * the economy formats it, currency included.
 */
package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Deposits money through Vault's economy.
 *
 * <p>Config options:
 * <pre>
 *   type:   money
 *   amount: 100
 * </pre>
 */
public final class MoneyRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;

    public MoneyRewardHandler(LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        // A reward with no amount gives 0.0, which is still passed to the deposit rather than
        // skipped.
        double amount = section.getDouble("amount", 0.0);

        // Looked up on each reward, so an economy registered after start is found too.
        Economy economy = plugin.getServer().getServicesManager().load(Economy.class);
        if (economy == null) {
            plugin.getLogger().warning("MoneyRewardHandler: No economy service (Vault) found");
            return;
        }

        EconomyResponse response = economy.depositPlayer(player, amount);
        // On a failed deposit the player gets no message, and the warning carries the economy's
        // own error text.
        if (!response.transactionSuccess()) {
            plugin.getLogger().warning("MoneyRewardHandler: Deposit failed: " + response.errorMessage);
            return;
        }
        player.sendMessage(plugin.getMessagesManager().get("reward-money", Map.of("amount", economy.format(amount))));
    }
}
