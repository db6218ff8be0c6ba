/*
 * Turns four chat commands into a "server <name>" command run as the sender, and answers a fifth
 * with a red credit line.
 */
package com.gmail.cooperclark132.plugin.inetwork;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
        // Each name check is independent and case-insensitive, so the name "Survival" also runs
        // "server survival".
        if (cmd.getName().equalsIgnoreCase("survival")) {
        Bukkit.dispatchCommand(sender, "server survival");
        }
        if (cmd.getName().equalsIgnoreCase("prison")) {
        Bukkit.dispatchCommand(sender, "server prison");
        }
        if (cmd.getName().equalsIgnoreCase("hub")) {
        Bukkit.dispatchCommand(sender, "server hub");
        }
        if (cmd.getName().equalsIgnoreCase("pixelmon")) {   
        Bukkit.dispatchCommand(sender, "server pixelmon");
        }
        
        if (cmd.getName().equalsIgnoreCase("Inetwork")) {   
        	sender.sendMessage(ChatColor.RED + "Coded by pluginmaker!");
        }
            
        // Returning true for every command, matched or not, keeps Bukkit from printing the
        // command's usage message.
        return true;
        
    }
   

}
