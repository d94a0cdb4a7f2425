// Stand-in for the Minecraft server: dye colours with the data value that wool of that colour has.
package org.bukkit;

public enum DyeColor {
	BLUE(11), GREEN(13), RED(14), YELLOW(4);

	private final byte woolData;

	DyeColor(int woolData) {
		this.woolData = (byte) woolData;
	}

	public byte getWoolData() {
		return woolData;
	}
}
