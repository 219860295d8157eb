// Stand-in for Bukkit (no registry serves it).
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    /** Sends the message to every online player and the console; returns how many players got it. */
    int broadcast(Component message);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    CommandSender getConsoleSender();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();
}
