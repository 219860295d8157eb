// Stand-in for Bukkit (no registry serves it).
package org.bukkit.plugin;

public record PluginDescriptionFile(String name, String version, String main) {

    public String getVersion() {
        return version;
    }
}
