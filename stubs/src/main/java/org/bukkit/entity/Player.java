// Stand-in for the Bukkit API: only the members these plugins call.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    boolean hasPermission(String name);

    boolean isOp();

    World getWorld();
}
