// Stand-in for Vault's API: only the members these plugins call. A permissions plugin provides it.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {
    public abstract String getGroupPrefix(String world, String group);

    public abstract String getPlayerPrefix(Player player);
}
