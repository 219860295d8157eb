// Stand-in for Bukkit (no registry serves it).
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

import org.bukkit.Server;

public interface CommandSender extends Audience {

    boolean hasPermission(String permission);

    String getName();

    Server getServer();
}
