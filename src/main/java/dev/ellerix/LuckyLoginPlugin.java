package dev.ellerix;

import dev.ellerix.config.ConfigManager;
import dev.ellerix.config.MessagesManager;
import dev.ellerix.listener.PlayerJoinListener;
import dev.ellerix.reward.RewardManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: creates the managers and registers the login listener. Commands are registered by
 * {@link LuckyLoginBootstrap}.
 */
public final class LuckyLoginPlugin extends JavaPlugin {

    private static LuckyLoginPlugin instance;

    private ConfigManager configManager;
    private MessagesManager messagesManager;
    private RewardManager rewardManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        messagesManager = new MessagesManager(this);
        // Last, as it reads the rewards from the config.
        rewardManager = new RewardManager(this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        instance = this;
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** Re-reads config.yml, messages.yml and the rewards. */
    public void reload() {
        configManager.reload();
        messagesManager.reload();
        rewardManager.reload();
    }

    /** @return the enabled plugin, or null while it is not enabled */
    public static LuckyLoginPlugin getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MessagesManager getMessagesManager() {
        return messagesManager;
    }

    public RewardManager getRewardManager() {
        return rewardManager;
    }
}
