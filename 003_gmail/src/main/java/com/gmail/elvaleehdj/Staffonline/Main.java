/*
 * On enable, this plugin writes the bundled config if none exists and reads UseEnglish to set the
 * shared static LANGUAGE. It then logs startup and hands the "staff" command to Commands. The
 * static checkAdmins and checkMods methods scan the online players each time they are called, and
 * Commands uses both. checkMods calls checkAdmins so that a player counted as an admin is never
 * also listed as a moderator.
 */
package com.gmail.elvaleehdj.Staffonline;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Static so that Commands and the list builders read it without a plugin instance; it stays
     * Spanish until onEnable reads the config.
     */
    public static Language LANGUAGE = Language.ESPAÑOL;

    @Override
    public void onEnable() {

        this.saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);

        // A false value selects Spanish and true selects English.
        Boolean lang = this.getConfig().getBoolean("UseEnglish");

        if(!lang){
            LANGUAGE = Language.ESPAÑOL;
        } else if (lang){
            LANGUAGE = Language.ENGLISH;
        }

        if(LANGUAGE == Language.ESPAÑOL){
            Bukkit.getLogger().info("[StaffOnline] Plugin habilitado!");
            Bukkit.getLogger().info("[StaffOnline] Habilitando comandos...");
        } else if (LANGUAGE == Language.ENGLISH){
            Bukkit.getLogger().info("[StaffOnline] Plugin enabled!");
            Bukkit.getLogger().info("[StaffOnline] Enabling commands...");
        }
        getCommand("staff").setExecutor(new Commands());
        checkAdmins();
        checkMods();
    }


    @Override
    public void onDisable() {
        Bukkit.getLogger().info("[StaffOnline] Plugin deshabilitado!");
    }

    /**
     * A player counts as an admin with staffonline.admin or operator status. If nobody qualifies,
     * one red placeholder line is added instead, so the returned list is never empty.
     */
    public static ArrayList<String> checkAdmins(){
        ArrayList<String> admins = new ArrayList<>();
        // Copies the online players into an array, so the loop works on a fixed snapshot.
        Player[] players = Bukkit.getOnlinePlayers().toArray(new Player[0]);
            for(int i = 0; i < players.length; i++){
                if(players[i].hasPermission("staffonline.admin") || players[i].isOp()){
                    admins.add(players[i].getName());
                }
            }
        if(admins.size() < 1){
            if (LANGUAGE == Language.ESPAÑOL){
                admins.add(ChatColor.RED + "No hay administradores online." + ChatColor.RESET);
            } else if (LANGUAGE == Language.ENGLISH) {
                admins.add(ChatColor.RED + "No Administrators online." + ChatColor.RESET);
            }

        }
        return admins;
    }

    public static ArrayList<String> checkMods(){
        ArrayList<String> mods = new ArrayList<>();
        Player[] players = Bukkit.getOnlinePlayers().toArray(new Player[0]);
        ArrayList<String> admins = checkAdmins();
            for(int i = 0; i < players.length; i++){
                // Matching is by name against checkAdmins' result. For example, an operator who
                // also holds staffonline.moderator appears only among admins.
                if(players[i].hasPermission("staffonline.moderator") && !(admins.contains(players[i].getName()))){
                    mods.add(players[i].getName());
                }
            }
        // Like checkAdmins, an empty result gets a red placeholder line, so callers always have
        // something to print.
        if(mods.size() < 1){
            if (LANGUAGE == Language.ESPAÑOL){
                mods.add(ChatColor.RED + "No hay moderadores online." + ChatColor.RESET);
            } else if (LANGUAGE == Language.ENGLISH) {
                mods.add(ChatColor.RED + "No moderators online." + ChatColor.RESET);
            }
        }

        return mods;

    }


}
