package dev.ellerix.config;

import dev.ellerix.LuckyLoginPlugin;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages messages.yml: legacy {@code &} colours and {@code %name%} placeholders.
 */
public final class MessagesManager {

    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacyAmpersand();

    private final LuckyLoginPlugin plugin;
    private FileConfiguration messages;

    public MessagesManager(final LuckyLoginPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    /** Re-reads messages.yml, writing the default one from the jar on first start. */
    public void reload() {
        final File file = new File(plugin.getDataFolder(), "messages.yml");
        if (!file.exists()) plugin.saveResource("messages.yml", false);
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public Component get(final String key) {
        return get(key, Map.of());
    }

    /** A missing key shows the key itself. */
    public Component get(final String key, final Map<String, String> placeholders) {
        return format(messages.getString(key, key), placeholders);
    }

    /** One component per line of a list message. */
    public List<Component> getList(final String key, final Map<String, String> placeholders) {
        return messages.getStringList(key).stream().map(line -> format(line, placeholders)).toList();
    }

    private static Component format(final String text, final Map<String, String> placeholders) {
        // Placeholders go in before the colours are read, since values such as reward names carry & codes.
        String result = text;
        for (final Map.Entry<String, String> entry : placeholders.entrySet()) {
            result = result.replace("%" + entry.getKey() + "%", entry.getValue());
        }
        return LEGACY.deserialize(result);
    }
}
