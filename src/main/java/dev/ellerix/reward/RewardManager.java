/*
 * Holds the weighted reward list loaded from the "rewards" config entry, a map from reward type to
 * handler, and per-player cooldown timestamps kept in memory. The constructor registers handlers
 * before loading rewards, and the multi handler receives this manager. pickRandom chooses a reward
 * by weight. giveReward passes a reward's YAML section to the handler for its type, then plays a
 * sound, logs and broadcasts as configured. Cooldowns are checked, queried and recorded by
 * separate methods, so the caller that awards a reward decides when to record it.
 */
package dev.ellerix.reward;

import dev.ellerix.LuckyLoginPlugin;
import dev.ellerix.model.Reward;
import dev.ellerix.reward.handler.CommandRewardHandler;
import dev.ellerix.reward.handler.EffectRewardHandler;
import dev.ellerix.reward.handler.ExpRewardHandler;
import dev.ellerix.reward.handler.ItemRewardHandler;
import dev.ellerix.reward.handler.MessageRewardHandler;
import dev.ellerix.reward.handler.MoneyRewardHandler;
import dev.ellerix.reward.handler.MultiRewardHandler;
import dev.ellerix.reward.handler.RewardHandler;
import dev.ellerix.reward.handler.TitleRewardHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import net.kyori.adventure.text.Component;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Zarządza nagrodami: przechowuje je, losuje, przydziela i pilnuje cooldownów.
 */
public final class RewardManager {

    private final LuckyLoginPlugin plugin;
    /**
     * loadRewards clears and refills this list in place. getRewards hands out a read-only view of
     * this same list, so anyone holding the view sees later reloads.
     */
    private final List<Reward> rewards = new ArrayList<>();
    /**
     * Maps player UUID to the epoch milliseconds of the last recorded claim. Reloading does not
     * clear it, so cooldowns survive a config reload.
     */
    private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();
    /**
     * Keys are lowercase type names. loadRewards lowercases each reward's type, so a config type
     * of "Item" still finds the "item" handler.
     */
    private final Map<String, RewardHandler> handlers = new HashMap<>();
    private final Random random = new Random();

    public RewardManager(final LuckyLoginPlugin plugin) {
        this.plugin = plugin;
        registerHandlers();
        loadRewards();
    }

    // ──────────────────────────────────────────────
    // INICJALIZACJA
    // ──────────────────────────────────────────────

    private void registerHandlers() {
        handlers.put("item", new ItemRewardHandler(plugin));
        handlers.put("command", new CommandRewardHandler(plugin));
        handlers.put("message", new MessageRewardHandler(plugin));
        handlers.put("money", new MoneyRewardHandler(plugin));
        handlers.put("exp", new ExpRewardHandler(plugin));
        handlers.put("effect", new EffectRewardHandler(plugin));
        handlers.put("title", new TitleRewardHandler(plugin));
        handlers.put("multi", new MultiRewardHandler(plugin, this));
    }

    /**
     * Ładuje nagrody z config.yml (klucz "rewards").
     * Metoda jest bezpieczna — błędy w poszczególnych nagrodach nie crashują reszty.
     */
    public void loadRewards() {
        // Clearing first means a reload replaces the list rather than appending to it.
        rewards.clear();

        // Pobierz listę map z klucza "rewards" w config.yml
        final List<Map<?, ?>> rawList = plugin.getConfig().getMapList("rewards");

        for (final Map<?, ?> rawMap : rawList) {
            try {
                // Stwórz tymczasową sekcję w configu, żeby użyć ConfigurationSection API
                final String tempKey = "__ll_temp_" + java.util.UUID.randomUUID().toString().replace("-", "");
                // Each list entry is copied into a top-level section under a random key so it can
                // be read through ConfigurationSection getters with defaults, and the Reward keeps
                // this section for its handler.
                final ConfigurationSection section = plugin.getConfig().createSection(tempKey, rawMap);

                // Defaults are id "unknown", type "message" and weight 10, and the name falls back
                // to the id. Entries with duplicate ids are all loaded.
                final String id = section.getString("id", "unknown");
                // Locale.ROOT keeps lowercasing independent of the server locale, so handler
                // lookup matches the same keys everywhere.
                final String type = section.getString("type", "message").toLowerCase(java.util.Locale.ROOT);
                final int weight = section.getInt("weight", 10);
                final String name = section.getString("name", id);

                rewards.add(new Reward(id, name, weight, type, section));
            } catch (final Exception e) {
                // A failing entry is logged and skipped, and the remaining entries still load.
                plugin.getLogger().log(Level.WARNING, "Error when loading rewards from config.yml: " + e.getMessage(), e);
            }
        }

        // Usuń tymczasowe sekcje ze strony configu (śledź klucze __ll_temp_*)
        final java.util.Set<String> toRemove = new java.util.HashSet<>();
        // Keys are collected first and removed afterwards to avoid changing the key set while
        // iterating over it. This pass removes every __ll_temp_ key, including ones left from
        // earlier loads.
        for (final String key : plugin.getConfig().getKeys(false)) {
            if (key.startsWith("__ll_temp_")) {
                toRemove.add(key);
            }
        }
        toRemove.forEach(key -> plugin.getConfig().set(key, null));

        plugin.getLogger().info("Loaded " + rewards.size() + " rewards.");
    }

    /** Przeładowuje nagrody (wywoływane przy /luckylogin reload) */
    public void reload() {
        loadRewards();
    }

    // ──────────────────────────────────────────────
    // LOSOWANIE
    // ──────────────────────────────────────────────

    /**
     * Losuje nagrodę wg wag.
     * Nagroda o wadze 50 jest 2x częściej niż nagroda o wadze 25.
     *
     * @return losowa nagroda lub Optional.empty() jeśli brak nagród
     */
    public Optional<Reward> pickRandom() {
        // Returning early here avoids calling nextInt with a bound of 0.
        if (rewards.isEmpty()) return Optional.empty();

        final int totalWeight = rewards.stream().mapToInt(Reward::weight).sum();
        // The sum must be positive, or nextInt throws IllegalArgumentException. Roll falls in [0,
        // total); for example, weights 50, 25 and 25 map rolls 0–49 to the first reward, 50–74 to
        // the second and 75–99 to the third.
        final int roll = random.nextInt(totalWeight);
        int cumulative = 0;

        for (final Reward reward : rewards) {
            cumulative += reward.weight();
            // A reward with weight 0 leaves cumulative unchanged, so no roll can select it.
            if (roll < cumulative) return Optional.of(reward);
        }

        // Zabezpieczenie (nie powinno się zdarzyć)
        return Optional.of(rewards.getLast());
    }

    // ──────────────────────────────────────────────
    // WYKONANIE NAGRODY
    // ──────────────────────────────────────────────

    /**
     * Daje nagrodę graczowi.
     * Deleguje do odpowiedniego handlera wg typu nagrody.
     * Odtwarza dźwięk, broadcastuje i loguje.
     *
     * @param player Gracz
     * @param reward Nagroda
     * @return true jeśli nagroda została pomyślnie dana
     */
    public boolean giveReward(final Player player, final Reward reward) {
        // The lookup uses the type lowercased at load time; an unknown type runs nothing and
        // returns false.
        final RewardHandler handler = handlers.get(reward.type());

        if (handler == null) {
            plugin.getLogger().warning("No handler for reward type: '" + reward.type() + "' (ID: " + reward.id() + ")");
            return false;
        }

        try {
            // A handler exception is logged and returns false, so the sound, log line and
            // broadcast happen only after the handler finishes normally.
            handler.execute(player, reward.section());
        } catch (final Exception e) {
            plugin.getLogger().log(Level.SEVERE, "Error when claiming a reward: '" + reward.id() + "' for " + player.getName(), e);
            return false;
        }

        // Dźwięk nagrody
        playRewardSound(player);

        // Logowanie
        if (plugin.getConfigManager().isLogRewards()) {
            plugin.getLogger().info("[Reward] " + player.getName() + " → " + reward.id() + " (" + reward.type() + ")");
        }

        // Broadcast
        if (plugin.getConfigManager().isBroadcast()) {
            // The "broadcast" message is filled with the player name and the raw display name,
            // then sent to the whole server.
            final Component msg = plugin.getMessagesManager().get("broadcast", java.util.Map.of(
                    "player", player.getName(),
                    "reward_name", reward.displayName()
            ));
            plugin.getServer().broadcast(msg);
        }

        return true;
    }

    private void playRewardSound(final Player player) {
        // "NONE" in any case turns the sound off. A name containing ':' is parsed as a full key,
        // and any other name becomes a minecraft key. For example,
        // "minecraft:entity.player.levelup" has the value entity.player.levelup and resolves to
        // ENTITY_PLAYER_LEVELUP.
        final String soundName = plugin.getConfigManager().getSoundName();

        // Support "NONE" disabling the sound
        if (soundName.equalsIgnoreCase("NONE")) return;

        try {
            final org.bukkit.NamespacedKey key = soundName.contains(":") ? org.bukkit.NamespacedKey.fromString(soundName)
                                                                         : org.bukkit.NamespacedKey.minecraft(soundName.toLowerCase(java.util.Locale.ROOT));

            // fromString returns null for text it cannot parse, and such a name is skipped. A name
            // with no matching sound makes valueOf throw IllegalArgumentException, which is
            // ignored, so no sound plays.
            if (key != null) {
                // The sound is looked up by the key's value, dots as underscores and upper-cased.
                player.playSound(player.getLocation(), org.bukkit.Sound.valueOf(key.value().replace('.', '_').toUpperCase(java.util.Locale.ROOT)), 1.0f, 1.0f);
            }
        } catch (final IllegalArgumentException ignored) {
        }
    }

    // ──────────────────────────────────────────────
    // COOLDOWNY
    // ──────────────────────────────────────────────

    /** Czy gracz jest na cooldownie? */
    public boolean isOnCooldown(final Player player) {
        // Sprawdź uprawnienie — omijanie cooldownów
        if (player.hasPermission("luckylogin.bypass")) return false;

        // The bypass permission is checked before anything else, and a cooldown of 0 or less turns
        // cooldowns off.
        final long cooldownMs = plugin.getConfigManager().getCooldownSeconds() * 1000L;
        if (cooldownMs <= 0) return false;

        // A player with no record gets 0, so the elapsed time is the whole epoch and they are
        // never on cooldown.
        final long last = cooldowns.getOrDefault(player.getUniqueId(), 0L);
        // For example, 86400 seconds is 86,400,000 ms. A claim at time T checked at T + 3,600,000
        // is still on cooldown.
        return (System.currentTimeMillis() - last) < cooldownMs;
    }

    /** Ile sekund pozostało z cooldownu? */
    public long getRemainingSeconds(final Player player) {
        final long cooldownMs = plugin.getConfigManager().getCooldownSeconds() * 1000L;
        final long last = cooldowns.getOrDefault(player.getUniqueId(), 0L);
        // Integer division rounds down, so 1,500 ms left shows as 1. This method ignores the
        // bypass permission and the disabled case, and Math.max clamps expired or unrecorded
        // players to 0.
        return Math.max(0, (cooldownMs - (System.currentTimeMillis() - last)) / 1000L);
    }

    /** Ustawia cooldown dla gracza na teraz */
    public void setCooldown(final UUID uuid) {
        // Nothing in this class calls this method; callers record the claim time here.
        cooldowns.put(uuid, System.currentTimeMillis());
    }

    // ──────────────────────────────────────────────
    // GETTERY
    // ──────────────────────────────────────────────

    public List<Reward> getRewards() {
        // Read-only view over the live list, not a copy.
        return Collections.unmodifiableList(rewards);
    }

    public Map<String, RewardHandler> getHandlers() {
        return Collections.unmodifiableMap(handlers);
    }

    /** Pobierz nagrodę po ID */
    public Optional<Reward> getById(final String id) {
        // A linear scan with exact, case-sensitive matching that returns the first match.
        return rewards.stream().filter(r -> r.id().equals(id)).findFirst();
    }
}
