// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;

import java.util.function.Consumer;

public interface LifecycleEventManager<O> {

    <E> void registerEventHandler(LifecycleEventType<E> eventType, Consumer<? super E> handler);
}
