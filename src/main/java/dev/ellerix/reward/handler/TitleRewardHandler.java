package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.title.Title;
import net.kyori.adventure.util.Ticks;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Shows the player a title. Uses legacy {@code &} color codes with {@code %player%} placeholder.
 *
 * <p>Config options:
 * <pre>
 *   type:     title
 *   title:    "&6Lucky!"
 *   subtitle: "&eWelcome, %player%"
 *   fade-in:  10    # in ticks (20 ticks = 1 second)
 *   stay:     70
 *   fade-out: 20
 * </pre>
 */
public final class TitleRewardHandler implements RewardHandler {

    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacyAmpersand();

    public TitleRewardHandler(LuckyLoginPlugin plugin) {}

    @Override
    public void execute(Player player, ConfigurationSection section) {
        player.showTitle(Title.title(
                text(player, section.getString("title", "")),
                text(player, section.getString("subtitle", "")),
                Title.Times.times(
                        Ticks.duration(section.getInt("fade-in", 10)),
                        Ticks.duration(section.getInt("stay", 70)),
                        Ticks.duration(section.getInt("fade-out", 20)))));
    }

    private static Component text(Player player, String raw) {
        return LEGACY.deserialize(raw.replace("%player%", player.getName()));
    }
}
