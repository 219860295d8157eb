/*
 * Wraps the plugin configuration and exposes typed settings with defaults: cooldown 86400 seconds,
 * reward logging on, broadcast off and sound ENTITY_PLAYER_LEVELUP. Every getter reads the held
 * configuration on each call, so new values take effect right after reload.
 */
package dev.ellerix.config;

import dev.ellerix.LuckyLoginPlugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Zarządza config.yml — ogólnymi ustawieniami pluginu.
 */
public final class ConfigManager {

    private final LuckyLoginPlugin plugin;
    private FileConfiguration config;

    public ConfigManager(final LuckyLoginPlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
    }

    /** Przeładowuje config.yml */
    public void reload() {
        plugin.reloadConfig();
        // getConfig is read again after reloadConfig, so the field points at the configuration
        // object that is now current.
        this.config = plugin.getConfig();
    }

    public long getCooldownSeconds() {
        return config.getLong("cooldown", 86400L);
    }

    public boolean isLogRewards() {
        return config.getBoolean("log-rewards", true);
    }

    public boolean isBroadcast() {
        return config.getBoolean("broadcast", false);
    }

    public String getSoundName() {
        return config.getString("sound", "ENTITY_PLAYER_LEVELUP");
    }

    /** Dostęp do surowej konfiguracji */
    public FileConfiguration getRaw() {
        return config;
    }
}
