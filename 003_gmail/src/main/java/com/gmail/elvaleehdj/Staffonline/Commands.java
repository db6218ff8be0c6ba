/*
 * Answers the "staff" command for in-game players only, in the language held in Main.LANGUAGE.
 * Console senders get a logged notice. Players without the staffonline.command permission get a
 * red refusal. Players with it get two chat lines listing online administrators and moderators,
 * which Main builds fresh on each call. Any failure returns false to Bukkit; only the listing path
 * returns true.
 */
package com.gmail.elvaleehdj.Staffonline;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements Listener, CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

        if(cmd.getName().equalsIgnoreCase("staff")){

            if(!(sender instanceof Player)){
                if(Main.LANGUAGE == Language.ESPAÑOL) {
                    Bukkit.getLogger().info("Este comando solo puede ser ejecutado por un jugador");
                } else if (Main.LANGUAGE == Language.ENGLISH) {
                    Bukkit.getLogger().info("This command can only be executed by users.");
                }
                return false;
            }

            Player p = (Player) sender;

            if(p.hasPermission("staffonline.command")) {
                ArrayList<String> admins = Main.checkAdmins();
                // checkMods runs checkAdmins again internally so that admins are left out of the
                // moderator list.
                ArrayList<String> mods = Main.checkMods();

                if(Main.LANGUAGE == Language.ESPAÑOL){
                    // Each list is printed through ArrayList.toString, so names show as "[Ana,
                    // Luis]", and an empty list shows its placeholder message inside brackets.
                    p.sendMessage(ChatColor.GOLD + "Administradores online: " + ChatColor.RESET + admins);
                    p.sendMessage(ChatColor.GOLD + "Moderadores online: " + ChatColor.RESET + mods);
                } else if (Main.LANGUAGE == Language.ENGLISH){
                    p.sendMessage(ChatColor.GOLD + "Administrators online: " + ChatColor.RESET + admins);
                    p.sendMessage(ChatColor.GOLD + "Moderators online: " + ChatColor.RESET + mods);
                }
                return true;
            } else {
                if(Main.LANGUAGE == Language.ESPAÑOL){
                    p.sendMessage(ChatColor.RED + "No tienes permisos para ejecutar este comando.");
                } else if (Main.LANGUAGE == Language.ENGLISH) {
                    p.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
                }
                return false;
            }
        }
        return false;
    }
}
