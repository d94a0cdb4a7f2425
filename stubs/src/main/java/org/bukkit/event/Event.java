// Stand-in for the Minecraft server: something that happened, handed to the listeners; a cancelled one leaves things as they were.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
