// Stand-in for the Bukkit API: only the members these plugins call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
