// Stand-in for the Minecraft server: a titled list of scored lines; it prints with the highest score first.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	DisplaySlot slot;

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	@Override
	public String toString() {
		List<Score> lines = new ArrayList<>(scores.values());
		lines.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
		StringBuilder text = new StringBuilder(displayName);
		for (Score s : lines) {
			text.append(" | ").append(s.getEntry());
		}
		return text.toString();
	}
}
