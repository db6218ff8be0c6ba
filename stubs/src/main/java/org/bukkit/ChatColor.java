// Stand-in for the Bukkit API: only the colours these plugins use.
package org.bukkit;

public enum ChatColor {
    RED('c'), GOLD('6'), GRAY('7'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
