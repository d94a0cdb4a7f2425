// Stand-in for the Minecraft server: a villager.
package org.bukkit.entity;

public class Villager extends Entity {
	public enum Profession {
		LIBRARIAN
	}

	public void setAdult() {
		note("baby", false);
	}

	public void setProfession(Profession profession) {
		note("profession", profession);
	}
}
