package dev.ellerix.reward.handler;

import dev.ellerix.LuckyLoginPlugin;

import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.util.Ticks;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

/**
 * Applies a {@link PotionEffect} to the player.
 *
 * <p>Config options:
 * <pre>
 *   type:      effect
 *   effect:    speed        # see PotionEffectType keys
 *   duration:  200          # in ticks (20 ticks = 1 second)
 *   amplifier: 0            # 0 = level I, 1 = level II, …
 * </pre>
 */
public final class EffectRewardHandler implements RewardHandler {

    private final LuckyLoginPlugin plugin;

    public EffectRewardHandler(LuckyLoginPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Player player, ConfigurationSection section) {
        // Keys are lowercased with Locale.ROOT so a default locale with special casing cannot
        // change letters like "I". A missing effect falls back to "speed".
        String effectName = section.getString("effect", "speed").toLowerCase(Locale.ROOT);
        int duration  = section.getInt("duration", 200);
        int amplifier = section.getInt("amplifier", 0);

        // 1. Converte o nome para NamespacedKey (aceita "speed" como minecraft:speed ou chaves completas)
        NamespacedKey key = effectName.contains(":") 
                ? NamespacedKey.fromString(effectName) 
                : NamespacedKey.minecraft(effectName);

        // NamespacedKey.fromString yields null for a malformed "namespace:key" string; the reward
        // is then skipped with only a warning.
        if (key == null) {
            plugin.getLogger().warning("EffectRewardHandler: Unkown key '" + effectName + "'");
            return;
        }

        // 2. Busca o tipo de efeito na Registry
        org.bukkit.potion.PotionEffectType type = Registry.EFFECT.get(key);

        // A well-formed key that names no registered effect also skips the reward, and no chat
        // message is sent.
        if (type == null) {
            plugin.getLogger().warning("EffectRewardHandler: Unkown effect '" + effectName + "'");
            return;
        }

        // 3. Aplica o efeito
        player.addPotionEffect(new PotionEffect(type, duration, amplifier, false, true, true));
        // Duration is reported in whole seconds by integer division, e.g. 200 ticks shows 10 and
        // 30 ticks shows 1.
        player.sendMessage(plugin.getMessagesManager().get("reward-effect",
                Map.of("effect", effectName, "duration", String.valueOf(duration / Ticks.TICKS_PER_SECOND))));
    }
}
