/*
 * Registers the plugin's command tree during Paper's bootstrap phase, before the plugin is
 * enabled, by hooking the COMMANDS lifecycle event and handing its registrar to
 * LuckyLoginCommand.register.
 */
package dev.ellerix;

import dev.ellerix.command.LuckyLoginCommand;

import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import org.jspecify.annotations.NullMarked;

/**
 * Bootstrap przed onEnable — rejestruje komendy przez LifecycleEvents.COMMANDS (z Paper-api).
 */
@NullMarked
public class LuckyLoginBootstrap implements PluginBootstrap {

    @Override
    public void bootstrap(BootstrapContext context) {
        LifecycleEventManager<BootstrapContext> manager = context.getLifecycleManager();
        // The lambda runs when Paper fires the COMMANDS event, not during this call, so
        // registration must happen inside the handler rather than directly in bootstrap.
        manager.registerEventHandler(
                LifecycleEvents.COMMANDS,
                event -> LuckyLoginCommand.register(event.registrar())
        );
    }
}
