// Stand-in for the Bukkit API: only the members these plugins and the stand-in server call.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    int getMaxPlayers();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    Logger getLogger();

    ServicesManager getServicesManager();

    PluginCommand getPluginCommand(String name);
}
