/*
 * Sends on-screen text to a player by building server packets directly. It casts to CraftPlayer
 * and writes to the player's connection. Each string is wrapped in a JSON text component before
 * being sent.
 */
package me.drariro.cuboluckyblock.utils;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ScreenAPI {

	public static void sendMessage(Player p, String message) {
		IChatBaseComponent barmsg = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + message + "\"}");
		// Chat position byte 2 shows the message above the hotbar instead of in the chat log.
		PacketPlayOutChat bar = new PacketPlayOutChat(barmsg, (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(bar);
	}

	public static void sendTitle(Player player, String title, String subtitle) {

		//Title packet
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
		PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
		// Only TITLE and SUBTITLE actions are sent, with no TIMES packet, so the client's current
		// fade and stay times apply.
		connection.sendPacket(packetPlayOutTitle);

		//Subtitle packet
		IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
		PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
		connection.sendPacket(packetPlayOutSubTitle);

	}
}
