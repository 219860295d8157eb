package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Gives the player an item stack; what does not fit in the inventory is dropped at the player's feet.
 *
 * <p>Config options:
 * <pre>
 *   type:     item
 *   material: DIAMOND   # see Material names
 *   amount:   1
 * </pre>
 */
public final class ItemRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;

    public ItemRewardHandler(LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        String materialName = section.getString("material", "");
        int amount = section.getInt("amount", 1);

        // An unknown material skips the reward with only a warning.
        Material material = Material.matchMaterial(materialName);
        if (material == null) {
            plugin.getLogger().warning("ItemRewardHandler: Unknown material '" + materialName + "'");
            return;
        }

        player.getInventory().addItem(new ItemStack(material, amount)).values()
                .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
        player.sendMessage(plugin.getMessagesManager().get("reward-item",
                Map.of("amount", String.valueOf(amount), "item", material.name())));
    }
}
