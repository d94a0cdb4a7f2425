// Stand-in for the Minecraft server: a chat text, read from its JSON by Gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;

public class IChatBaseComponent {
	String text;

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			return new Gson().fromJson(json, IChatBaseComponent.class);
		}
	}
}
