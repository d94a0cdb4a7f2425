/*
 * Copies world folders between two directories whose paths are the static fields MAP_DIR and
 * DEST_DIR, which must be set before either entry point runs. backupMap copies DEST_DIR into
 * MAP_DIR. reloadMap unloads the named world and then copies MAP_DIR back over DEST_DIR. Both go
 * through copyFolderContent, which empties the target recursively and then copies it file by file
 * with copyFile.
 */
package me.drariro.cuboluckyblock.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.Bukkit;

public class WorldRestorer {
	
	public static String MAP_DIR;
	public static String DEST_DIR;
	
	/**
	 * destination must be an existing directory, and the copy is written inside it under the
	 * source file's own name. Source directories and missing sources are skipped without a
	 * message.
	 */
	public static void copyFile(File file, File destination) {
		if (!destination.isDirectory()) {
			return;
		}
		if (file.isDirectory()) {
			return;
		}
		if (file.exists()) {
			if (!destination.exists()) {
				try {
					destination.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			return;
		}
		try {
			InputStream in = new FileInputStream(file);
			OutputStream out = new FileOutputStream(destination.getAbsolutePath() + "/" + file.getName());
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 at end of stream, so the loop copies at most 1024 bytes per pass
			// until the file is exhausted.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes files at every depth but keeps the directories themselves, so the folder tree stays
	 * in place.
	 */
	public static void clearFolder(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					clearFolder(f);
				} else {
					f.delete();
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * dest is created if it is absent and emptied if it is present. Then each subdirectory is
	 * mirrored by recursion and each file is copied into dest.
	 */
	public static void copyFolderContent(File dir, File dest) {
		if (!dir.exists())
			return;
		if (!dest.exists()) {
			dest.mkdirs();
		} else {
			clearFolder(dest);
		}
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				File folder = new File(dest.getAbsolutePath() + "/" + f.getName());
				if (folder.exists()) {
					clearFolder(folder);
				} else {
					folder.mkdirs();
				}
				copyFolderContent(f, folder);
				continue;
			} else {
				copyFile(f, dest);
			}
		}
	}
	
	public static void reloadMap(String world) {
		File map = new File(MAP_DIR);
		// An absent or empty backup aborts the restore before the world is unloaded.
		if (!map.exists() || map.listFiles().length == 0) {
			System.out.println(map.getAbsolutePath() + " does not exists!! Map backup failed...");
			return;
		}
		// The true flag saves the world on unload, before its folder is overwritten by the backup.
		Bukkit.getServer().unloadWorld(Bukkit.getServer().getWorld(world), true);
		File dest = new File(DEST_DIR);
		WorldRestorer.copyFolderContent(map, dest);
	}
	
	/**
	 * Same emptiness guard as reloadMap, but in the opposite direction; the world is not unloaded
	 * first.
	 */
	public static void backupMap() {
		File map = new File(DEST_DIR);
		if (!map.exists() || map.listFiles().length == 0) {
			System.out.println(map.getAbsolutePath() + " does not exists!! Map backup failed...");
			return;
		}
		File dest = new File(MAP_DIR);
		WorldRestorer.copyFolderContent(map, dest);
	}
}
