// Stand-in for Vault's API: only the members these plugins call. A permissions plugin provides it.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract String getPrimaryGroup(Player player);
}
