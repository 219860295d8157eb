/*
 * Builds the /luckylogin Brigadier tree, with aliases ll and lucky, and routes each subcommand to
 * a static executor. Each executor fetches the plugin singleton when it runs and returns 0 if
 * there is none, so the tree can exist before any plugin instance does. Executors read from
 * RewardManager, ConfigManager and the messages manager and send their output to the command
 * sender. The give branch resolves a player selector, looks the reward up by id and passes each
 * matched player to RewardManager.giveReward.
 */
package dev.ellerix.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ellerix.LuckyLoginPlugin;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.Player;

/**
 * Rejestracja komendy /luckylogin przez Brigadier (native Paper API, bez Bukkit fallback).
 */
public final class LuckyLoginCommand {

    /**
     * Not instantiable; the class only holds static registration and executor methods.
     */
    private LuckyLoginCommand() {}

    /**
     * Rejestruje komendę. Wywoływane z LuckyLoginBootstrap przez lifecycle COMMANDS.
     *
     * @param commands Paper Commands registrar
     */
    public static void register(final Commands commands) {
        // The permission predicate sits on the root literal, so a sender without luckylogin.admin
        // can neither run nor see any branch, including the bare help form.
        commands.register(
                Commands.literal("luckylogin")
                        .requires(src -> src.getSender().hasPermission("luckylogin.admin"))

                        // /luckylogin — pomoc
                        .executes(ctx -> executeHelp(ctx))

                        // /luckylogin reload — przeładuj config
                        .then(Commands.literal("reload").executes(ctx -> executeReload(ctx)))

                        // /luckylogin info — informacje
                        .then(Commands.literal("info").executes(ctx -> executeInfo(ctx)))

                        // /luckylogin list — lista nagród
                        .then(Commands.literal("list").executes(ctx -> executeList(ctx)))

                        // /luckylogin give <player> <reward_id>
                        .then(Commands.literal("give")
                                .then(Commands.argument("player", io.papermc.paper.command.brigadier.argument.ArgumentTypes.player())
                                        .then(Commands.argument("reward_id", StringArgumentType.word())
                                                .suggests((ctx, builder) -> {
                                                    // Suggestions are built from the current reward list
                                                    // each time completions are requested, so ids added
                                                    // by a reload show up without re-registering; with
                                                    // no plugin instance the builder is returned with no
                                                    // suggestions.
                                                    LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
                                                    if (plugin != null) {
                                                        plugin.getRewardManager().getRewards()
                                                                .forEach(r -> builder.suggest(r.id()));
                                                    }
                                                    return builder.buildFuture();
                                                })
                                                .executes(ctx -> executeGive(ctx))
                                        )
                                )
                        )
                        .build(),
                "Manage LuckyLogin",
                List.of("ll", "lucky")
        );
    }

    // ──────────────────────────────────────────────
    // EXECUTORS
    // ──────────────────────────────────────────────

    private static int executeHelp(final CommandContext<CommandSourceStack> ctx) {
        final LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
        // A return value of 0 tells Brigadier the command did nothing.
        if (plugin == null) return 0;
        // The "help" entry is a list of lines with the plugin version filled into the version
        // placeholder, and each line is sent as its own message.
        plugin.getMessagesManager()
                .getList("help", Map.of("version", plugin.getDescription().getVersion()))
                .forEach(ctx.getSource().getSender()::sendMessage);
        return Command.SINGLE_SUCCESS;
    }

    private static int executeReload(final CommandContext<CommandSourceStack> ctx) {
        final LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
        if (plugin == null) return 0;
        // plugin.reload is not inside a try, so if it throws, the exception propagates to
        // Brigadier and the confirmation below is never sent.
        plugin.reload();
        ctx.getSource().getSender().sendMessage(plugin.getMessagesManager().get("plugin-reloaded"));
        return Command.SINGLE_SUCCESS;
    }

    private static int executeInfo(final CommandContext<CommandSourceStack> ctx) {
        final LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
        if (plugin == null) return 0;
        // The info panel uses fixed text and colours rather than message keys, showing the
        // version, the number of loaded rewards and the cooldown in seconds as currently read from
        // config.
        final dev.ellerix.reward.RewardManager rm = plugin.getRewardManager();
        final org.bukkit.command.CommandSender sender = ctx.getSource().getSender();

        sender.sendMessage(net.kyori.adventure.text.Component.text(
                "══════════════════════════════", net.kyori.adventure.text.format.NamedTextColor.DARK_GRAY));
        sender.sendMessage(net.kyori.adventure.text.Component.text("  LuckyLogin ", net.kyori.adventure.text.format.NamedTextColor.GOLD)
                .append(net.kyori.adventure.text.Component.text("v" + plugin.getDescription().getVersion(), net.kyori.adventure.text.format.NamedTextColor.YELLOW)));
        sender.sendMessage(net.kyori.adventure.text.Component.text("  Rewards: ", net.kyori.adventure.text.format.NamedTextColor.GRAY)
                .append(net.kyori.adventure.text.Component.text(String.valueOf(rm.getRewards().size()), net.kyori.adventure.text.format.NamedTextColor.YELLOW)));
        sender.sendMessage(net.kyori.adventure.text.Component.text("  Cooldown: ", net.kyori.adventure.text.format.NamedTextColor.GRAY)
                .append(net.kyori.adventure.text.Component.text(plugin.getConfigManager().getCooldownSeconds() + "s", net.kyori.adventure.text.format.NamedTextColor.YELLOW)));
        sender.sendMessage(net.kyori.adventure.text.Component.text(
                "══════════════════════════════", net.kyori.adventure.text.format.NamedTextColor.DARK_GRAY));
        return Command.SINGLE_SUCCESS;
    }

    private static int executeList(final CommandContext<CommandSourceStack> ctx) {
        final LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
        if (plugin == null) return 0;
        final org.bukkit.command.CommandSender sender = ctx.getSource().getSender();
        final List<dev.ellerix.model.Reward> rewards = plugin.getRewardManager().getRewards();

        sender.sendMessage(net.kyori.adventure.text.Component.text(
                "══ Rewards (" + rewards.size() + ") ══", net.kyori.adventure.text.format.NamedTextColor.GOLD));

        // Each chance is that reward's weight as a percent of the summed weights; for example,
        // weights 50, 25 and 25 sum to 100 and show 50.0%, 25.0% and 25.0%. The totalWeight > 0
        // check avoids a division by zero when the weights sum to 0.
        int totalWeight = rewards.stream().mapToInt(dev.ellerix.model.Reward::weight).sum();
        for (dev.ellerix.model.Reward reward : rewards) {
            double chance = totalWeight > 0 ? (reward.weight() * 100.0 / totalWeight) : 0.0;
            // The display name is parsed from & colour codes. String.format follows the JVM
            // default locale, so the decimal separator can be a comma on some servers.
            sender.sendMessage(
                    net.kyori.adventure.text.Component.text("  [" + reward.id() + "] ", net.kyori.adventure.text.format.NamedTextColor.YELLOW)
                            .append(LegacyComponentSerializer.legacyAmpersand().deserialize(reward.displayName()))
                            .append(net.kyori.adventure.text.Component.text(" §8(" + reward.type() + ", " + String.format("%.1f", chance) + "%)"))
            );
        }
        return Command.SINGLE_SUCCESS;
    }

    private static int executeGive(final CommandContext<CommandSourceStack> ctx) {
        final LuckyLoginPlugin plugin = LuckyLoginPlugin.getInstance();
        if (plugin == null) return 0;

        // The player argument yields a selector resolver rather than a player; it only becomes
        // concrete players once it is resolved against the command source.
        final io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver
                playerResolver = ctx.getArgument("player", io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver.class);

        final List<Player> targets;
        try {
            targets = playerResolver.resolve(ctx.getSource());
        } catch (CommandSyntaxException e) {
            // Resolution failures are reported as player-not-found with "?" as the name, because
            // no player name is available once resolution fails.
            ctx.getSource().getSender().sendMessage(
                    plugin.getMessagesManager().get("player-not-found", Map.of("player", "?")));
            return 0;
        }

        // A selector that matches nobody returns an empty list rather than throwing, so it gets
        // the same message here.
        if (targets.isEmpty()) {
            ctx.getSource().getSender().sendMessage(
                    plugin.getMessagesManager().get("player-not-found", Map.of("player", "?")));
            return 0;
        }

        final String rewardId = StringArgumentType.getString(ctx, "reward_id");
        // getById returns the first reward whose id equals the text exactly, so matching is
        // case-sensitive and a later duplicate id can never be given this way.
        final Optional<dev.ellerix.model.Reward> rewardOpt = plugin.getRewardManager().getById(rewardId);

        if (rewardOpt.isEmpty()) {
            ctx.getSource().getSender().sendMessage(
                    plugin.getMessagesManager().get("reward-not-found", Map.of("id", rewardId)));
            return 0;
        }

        final dev.ellerix.model.Reward reward = rewardOpt.get();
        final dev.ellerix.reward.RewardManager rm = plugin.getRewardManager();

        // Rewards are given directly, without checking or setting any cooldown. A confirmation is
        // sent only for targets where giveReward returned true, and the command still returns
        // success even if every target failed.
        for (Player target : targets) {
            if (rm.giveReward(target, reward)) ctx.getSource().getSender().sendMessage(plugin.getMessagesManager().get(
                    "reward-given",
                    Map.of("reward_name", reward.displayName(), "player", target.getName())
            ));
        }
        return Command.SINGLE_SUCCESS;
    }
}
