// Stand-in for the Minecraft server: runs the plugins' tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final int id;
		final long period;
		final Runnable run;
		long due;

		Task(int id, long due, long period, Runnable run) {
			this.id = id;
			this.due = due;
			this.period = period;
			this.run = run;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int ids;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/**
	 * A delay under 1 runs on the next tick; a period under 1 runs once.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++ids, now + Math.max(1, delay), period, task));
		return ids;
	}

	public void cancelTask(int id) {
		tasks.removeIf(t -> t.id == id);
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	/**
	 * Runs the tasks due on the next tick in the order they were scheduled; one cancelled meanwhile
	 * does not run.
	 */
	public void tick() {
		now++;
		List<Task> due = new ArrayList<>();
		for (Task t : tasks) {
			if (t.due <= now) {
				due.add(t);
			}
		}
		for (Task t : due) {
			if (!tasks.contains(t)) {
				continue;
			}
			if (t.period > 0) {
				t.due += t.period;
			} else {
				tasks.remove(t);
			}
			try {
				t.run.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().report(e);
			}
		}
	}
}
