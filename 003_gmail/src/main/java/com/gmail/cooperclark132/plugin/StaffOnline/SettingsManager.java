/*
 * Keeps one shared handle on data.yml in a plugin's data folder. setup must be called before
 * getData or saveData: it creates the folder and file where missing and loads them. Later reads
 * and changes go through getData, and saveData writes them back to that file.
 */
package com.gmail.cooperclark132.plugin.StaffOnline;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the messages in the plugin's data.yml.
 */
public class SettingsManager {
	private static SettingsManager instance = new SettingsManager();
	private FileConfiguration data;
	private File dfile;
	
	public static SettingsManager getInstance() {
		return instance;
	}
	
	public void setup(JavaPlugin p) {
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		try {
			// An existing file is not touched, so earlier saves survive; if creation fails, only a
			// log line results and the load is still tried.
			dfile.createNewFile();
		} catch (IOException e) {
			Bukkit.getLogger().severe("Could not create data.yml!");
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}
	
	public FileConfiguration getData() {
		return data;
	}
	
	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("Could not save data.yml!");
		}
	}
}
