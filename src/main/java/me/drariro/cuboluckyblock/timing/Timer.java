package me.drariro.cuboluckyblock.timing;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.Bukkit;

/**
 * Countdown that starts when built: once a second it calls handleSecond with seconds, seconds - 1,
 * down to 0, then endAction(). interrompi() stops it, also from inside handleSecond.
 */
public abstract class Timer {

	private int task;
	private int second;
	private boolean interrotto;

	public Timer(Main plugin, int seconds) {
		second = seconds;
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				handleSecond(second);
				if (!interrotto && second-- == 0) {
					interrompi();
					endAction();
				}
			}
		}, 0L, 20L);
	}

	public abstract void handleSecond(int second);

	public abstract void endAction();

	public void interrompi() {
		interrotto = true;
		Bukkit.getServer().getScheduler().cancelTask(task);
	}
}
