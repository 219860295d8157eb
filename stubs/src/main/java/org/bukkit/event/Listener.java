// Stand-in for Bukkit (no registry serves it).
package org.bukkit.event;

public interface Listener {}
