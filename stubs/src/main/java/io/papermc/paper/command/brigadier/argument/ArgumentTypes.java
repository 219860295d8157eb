// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.util.List;

import org.bukkit.entity.Player;

public final class ArgumentTypes {

    private ArgumentTypes() {}

    /** A player name, resolved among the online players when the command runs, or {@code @a} for all of them. */
    public static ArgumentType<PlayerSelectorArgumentResolver> player() {
        return word -> {
            if (word.startsWith("@") && !word.equals("@a")) throw new CommandSyntaxException("Unknown selector '" + word + "'");
            return source -> {
                final List<Player> online = List.copyOf(source.getSender().getServer().getOnlinePlayers());
                if (word.equals("@a")) return online;
                for (final Player player : online) {
                    if (player.getName().equalsIgnoreCase(word)) return List.of(player);
                }
                throw new CommandSyntaxException("No player was found");
            };
        };
    }
}
