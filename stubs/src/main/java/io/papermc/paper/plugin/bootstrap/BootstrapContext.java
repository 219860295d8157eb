// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.plugin.bootstrap;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

public interface BootstrapContext {

    LifecycleEventManager<BootstrapContext> getLifecycleManager();
}
