// Stand-in for the Minecraft server: a player's connection: the packets sent over it are printed as the player would see them.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Object packet) {
		if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
			player.show(title.action.name().toLowerCase() + ": " + title.text.text);
		} else if (packet instanceof PacketPlayOutChat) {
			PacketPlayOutChat chat = (PacketPlayOutChat) packet;
			player.show((chat.type == 2 ? "action bar: " : "chat: ") + chat.text.text);
		}
	}
}
