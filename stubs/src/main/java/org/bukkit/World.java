// Stand-in for the Bukkit API: only the members these plugins call.
package org.bukkit;

public interface World {
    String getName();
}
