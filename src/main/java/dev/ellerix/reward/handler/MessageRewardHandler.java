package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Sends a chat message to the player.
 * Uses legacy {@code &} color codes with {@code %player%} placeholder.
 */
public final class MessageRewardHandler implements RewardHandler {

    /**
     * legacyAmpersand parses "&" codes such as "&6". One stateless serializer is shared by all
     * calls.
     */
    private static final net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer LEGACY = 
            net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer.legacyAmpersand();

    public MessageRewardHandler(LuckyLoginPlugin plugin) {}

    @Override
    public void execute(Player player, ConfigurationSection section) {
        // A missing message key still sends a message, made from an empty string.
        String msg = section.getString("message", "");

        // Replaces every %player% with the player's name
        player.sendMessage(LEGACY.deserialize(msg.replace("%player%", player.getName())));
    }
}
