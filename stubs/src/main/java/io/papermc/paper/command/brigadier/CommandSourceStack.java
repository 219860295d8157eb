// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;

@FunctionalInterface
public interface CommandSourceStack {

    CommandSender getSender();
}
