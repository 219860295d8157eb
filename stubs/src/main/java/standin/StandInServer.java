// The stand-in Paper server (Paper is not served here): a console program that loads the plugin as Paper
// would, lets a person join players and type commands, and prints what the plugin does as one line each.
package standin;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server, BootstrapContext, LifecycleEventManager<BootstrapContext>, Commands {

    private final File directory;
    private final PrintStream out;
    private final boolean economy;
    private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    private final ArgumentBuilder<CommandSourceStack> root = new ArgumentBuilder<>("", null);
    private final List<Consumer<Object>> commandHandlers = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = (location, item) -> say("world", "dropped " + item + " at the player's feet");
    private final Sender console = new Sender("CONSOLE");
    private JavaPlugin plugin;

    /** @param economy whether an economy is registered, as Vault with an economy plugin does */
    public StandInServer(final File directory, final PrintStream out, final boolean economy) {
        this.directory = directory;
        this.out = out;
        this.economy = economy;
    }

    public static void main(final String[] args) throws Exception {
        final StandInServer server = new StandInServer(new File("."), System.out, true);
        server.start();
        server.handle("help");
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            System.out.print("> ");
            System.out.flush();
            line = in.readLine();
        } while (server.handle(line == null ? "stop" : line));
    }

    /** Loads the plugin of paper-plugin.yml as Paper does: bootstrap, enable, then the COMMANDS event. */
    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException {
        final Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("paper-plugin.yml"));
        final String name = (String) yml.get("name");
        final String main = (String) yml.get("main");
        if (yml.get("bootstrapper") instanceof String bootstrapper) ((PluginBootstrap) create(bootstrapper)).bootstrap(this);
        if (economy) servicesManager.register(Economy.class, new Bank());
        final Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(final LogRecord record) {
                say(name, record.getLevel() + ": " + record.getMessage()
                        + (record.getThrown() == null ? "" : " (" + record.getThrown() + ")"));
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        plugin = (JavaPlugin) create(main);
        plugin.init(this, new File(directory, "plugins/" + name),
                new PluginDescriptionFile(name, String.valueOf(yml.get("version")), main), logger);
        plugin.onEnable();
        commandHandlers.forEach(handler -> handler.accept((ReloadableRegistrarEvent<Commands>) () -> this));
        say("server", "enabled " + name + " " + yml.get("version"));
    }

    /** Runs one line typed at the prompt; returns false once the server has stopped. */
    public boolean handle(final String line) {
        final String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> {
                    final StandInPlayer player = new StandInPlayer(words[1], Set.copyOf(List.of(words).subList(2, words.length)));
                    online.put(words[1], player);
                    say("server", words[1] + " joined");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "leave" -> {
                    if (online.remove(words[1]) != null) say("server", words[1] + " left");
                }
                case "as" -> {
                    if (online.containsKey(words[1])) run(online.get(words[1]), line.trim().split(" +", 3)[2].replaceFirst("^/", ""));
                    else say("server", "error: " + words[1] + " is not online");
                }
                case "tab" -> say("tab", suggest(line.replaceFirst("^\\s*tab /?", "")));
                case "stop" -> {
                    plugin.onDisable();
                    say("server", "stopped");
                    return false;
                }
                default -> {
                    if (words[0].startsWith("/")) run(console, line.trim().substring(1));
                    else say("server", "join <name> [permission ...] | leave <name> | /<command> | as <name> /<command>"
                            + " | tab <partial command> | stop");
                }
            }
        } catch (final Exception e) {
            say("server", "error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
        }
        return true;
    }

    private void run(final CommandSender sender, final String commandLine) {
        final Map<String, Object> args = new HashMap<>();
        final CommandSourceStack source = () -> sender;
        try {
            final ArgumentBuilder<CommandSourceStack> node = walk(List.of(commandLine.trim().split(" +")), source, args);
            if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            node.command.run(new CommandContext<>(source, args));
        } catch (final CommandSyntaxException e) {
            say(sender.getName(), "error: " + e.getMessage());
        }
    }

    /** The console's suggestions for the last, partly typed word. */
    private String suggest(final String input) throws CommandSyntaxException {
        final List<String> words = List.of(input.split(" ", -1));
        final Map<String, Object> args = new HashMap<>();
        final CommandSourceStack source = () -> console;
        final List<String> found = new ArrayList<>();
        for (final var entry : walk(words.subList(0, words.size() - 1), source, args).children.entrySet()) {
            final ArgumentBuilder<CommandSourceStack> child = entry.getValue();
            if (child.type == null) found.add(entry.getKey());
            else if (child.suggestions != null) {
                found.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder()).join());
            }
        }
        found.removeIf(s -> !s.startsWith(words.getLast()));
        return String.join(" ", found);
    }

    /** Follows the words down the command tree, parsing arguments into args. */
    private ArgumentBuilder<CommandSourceStack> walk(final List<String> words, final CommandSourceStack source,
                                                     final Map<String, Object> args) throws CommandSyntaxException {
        ArgumentBuilder<CommandSourceStack> node = root;
        for (final String word : words) {
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            ArgumentBuilder<CommandSourceStack> next = null;
            for (final var entry : node.children.entrySet()) {
                final ArgumentBuilder<CommandSourceStack> child = entry.getValue();
                if (!child.requirement.test(source)) continue;
                try {
                    if (child.type != null) args.put(child.name, child.type.parse(word));
                    else if (!entry.getKey().equals(word)) continue;
                    next = child;
                    break;
                } catch (final CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) throw error;
            node = next;
        }
        return node;
    }

    private void say(final String who, final String text) {
        out.println("[" + who + "] " + text);
    }

    private static Object create(final String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static String plain(final Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(online.values());
    }

    @Override
    public int broadcast(final Component message) {
        online.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return online.size();
    }

    /** Only printed: the commands belong to the real server. */
    @Override
    public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        say("server", sender.getName() + " dispatched: /" + commandLine);
        return true;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public LifecycleEventManager<BootstrapContext> getLifecycleManager() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> void registerEventHandler(final LifecycleEventType<E> eventType, final Consumer<? super E> handler) {
        // Lifecycle events other than COMMANDS are dropped here, while Paper delivers every event
        // type a handler is registered for.
        if (eventType == LifecycleEvents.COMMANDS) commandHandlers.add((Consumer<Object>) handler);
    }

    @Override
    public void register(final ArgumentBuilder<CommandSourceStack> node, final String description,
                         final Collection<String> aliases) {
        root.then(node);
        aliases.forEach(alias -> root.children.put(alias, node));
    }

    private class Sender implements CommandSender {

        final String name;

        Sender(final String name) {
            this.name = name;
        }

        @Override
        public boolean hasPermission(final String permission) {
            return true;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }

        @Override
        public void sendMessage(final Component message) {
            say(name, plain(message));
        }
    }

    private final class StandInPlayer extends Sender implements Player {

        private final Set<String> permissions;
        private int held;
        private int exp;
        private int levels;

        StandInPlayer(final String name, final Set<String> permissions) {
            super(name);
            this.permissions = permissions;
        }

        @Override
        public boolean hasPermission(final String permission) {
            // Only the permissions typed after the name at join count here, while Bukkit also
            // grants permissions whose default covers the player.
            return permissions.contains(permission);
        }

        /** As on an offline-mode server, the UUID comes from the name. */
        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public Location getLocation() {
            // A fixed spot is given here rather than the player's real position.
            return new Location(world, 0.5, 64, 0.5);
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public void showTitle(final Title title) {
            final Title.Times t = title.times();
            say(name, "title: " + plain(title.title()) + " | subtitle: " + plain(title.subtitle()) + (t == null ? ""
                    : " (" + t.fadeIn().toMillis() / 50 + "/" + t.stay().toMillis() / 50 + "/" + t.fadeOut().toMillis() / 50 + " ticks)"));
        }

        @Override
        public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
            // Location, volume and pitch are ignored here, and only the sound's name is printed.
            say(name, "sound: " + sound);
        }

        @Override
        public boolean addPotionEffect(final PotionEffect effect) {
            say(name, "effect: " + effect.type().key() + " for " + effect.duration() + " ticks, amplifier " + effect.amplifier());
            return true;
        }

        @Override
        public void giveExp(final int amount) {
            // Exp and levels are counted apart here, while in Bukkit enough exp also raises the
            // level.
            say(name, "exp: +" + amount + " (total " + (exp += amount) + ")");
        }

        @Override
        public void giveExpLevels(final int amount) {
            say(name, "levels: +" + amount + " (level " + (levels += amount) + ")");
        }

        /** Room for 36 stacks of 64 items. */
        @Override
        public PlayerInventory getInventory() {
            return items -> {
                final HashMap<Integer, ItemStack> left = new HashMap<>();
                for (int i = 0; i < items.length; i++) {
                    // Room is one shared count of 36 × 64 items, whatever the material, and
                    // nothing lowers it, while Bukkit fills slots whose stack size depends on the
                    // material.
                    final int taken = Math.min(items[i].amount(), 36 * 64 - held);
                    held += taken;
                    if (taken > 0) say(name, "item: " + new ItemStack(items[i].type(), taken));
                    if (taken < items[i].amount()) left.put(i, new ItemStack(items[i].type(), items[i].amount() - taken));
                }
                return left;
            };
        }
    }

    /** Balances per player, kept while the server runs. */
    private final class Bank implements Economy {

        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public EconomyResponse depositPlayer(final Player player, final double amount) {
            if (amount < 0) return new EconomyResponse(EconomyResponse.ResponseType.FAILURE, "Cannot deposit negative funds");
            final double balance = balances.merge(player.getUniqueId(), amount, Double::sum);
            say(player.getName(), "deposit: " + format(amount) + " (balance " + format(balance) + ")");
            return new EconomyResponse(EconomyResponse.ResponseType.SUCCESS, null);
        }

        @Override
        public String format(final double amount) {
            return String.format(Locale.ROOT, "$%.2f", amount);
        }
    }
}
