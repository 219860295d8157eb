// Stand-in for Paper's API (no registry serves it).
package io.papermc.paper.plugin.lifecycle.event.types;

/** Names a lifecycle event whose handlers receive an {@code E}. */
public final class LifecycleEventType<E> {

    LifecycleEventType() {}
}
