// Stand-in for the Minecraft server: a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
