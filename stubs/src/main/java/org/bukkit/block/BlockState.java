// Stand-in for the Minecraft server: what a block holds beside its type.
package org.bukkit.block;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
