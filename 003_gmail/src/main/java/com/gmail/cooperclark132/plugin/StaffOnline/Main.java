/*
 * A Bukkit plugin that answers /who and /list with four configurable lines: a header,
 * online/max/staff counts, the staff list and a footer. It also lets permitted players toggle a
 * vanish flag that hides them from that list and count. On enable it prepares the settings store,
 * looks up Vault chat and permission providers, and writes a default template for each missing
 * message key. Each who method reads its template and fills placeholders from getStaff, staffCount
 * and the server's player counts; both staff helpers scan online players and skip anyone in the
 * shared vanish list.
 */
package com.gmail.cooperclark132.plugin.StaffOnline;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set by setupChat and setupPermissions from Vault service registrations; each stays null when
	 * no provider is registered, which getpp checks before using them.
	 */
	public static Chat chat = null;
	public static Permission permission = null;
	
	/**
	 * Shared by the vanish toggle in onCommand and the filters in getStaff and staffCount, so a
	 * toggle changes the next who output at once.
	 */
	public static List<Player> vanish = new ArrayList<Player>();
	public static SettingsManager settings = SettingsManager.getInstance();
	
	public void onEnable(){
		// setup must run before any getData or saveData call below, because the templates are read
		// from and written to the store it prepares.
		settings.setup(this);
		
		setupChat();
		setupPermissions();
		// Defaults are written only for missing keys, so templates edited in the data file survive
		// restarts; & is turned into § before storing.
		if (!settings.getData().contains("Messages.Staff.who1")){
			settings.getData().set("Messages.Staff.who1", "&9---------------&3[Example-Server]&9---------------".replaceAll("&", "§"));
			settings.saveData();
		}
		if (!settings.getData().contains("Messages.Staff.who2")){
			settings.getData().set("Messages.Staff.who2", "&9There are &b(<Online>/<Max>)&9 Players and &b<Staffcount>&9 staff online.".replaceAll("&", "§"));
			settings.saveData();
		}
		if (!settings.getData().contains("Messages.Staff.who3")){
			settings.getData().set("Messages.Staff.who3", "&c[Staff Online] <List>".replaceAll("&", "§"));
			settings.saveData();
		}
		if (!settings.getData().contains("Messages.Staff.who4")){
			settings.getData().set("Messages.Staff.who4", "&9-------------------------------------------------".replaceAll("&", "§"));
			settings.saveData();
		}
		
	}
	public void onDisable(){
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (cmd.getName().equalsIgnoreCase("who") || cmd.getName().equalsIgnoreCase("list")){
			if (args.length == 0){
				sender.sendMessage(who1());
				sender.sendMessage(who2());
				sender.sendMessage(who3());
				sender.sendMessage(who4());
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("vanish")){
					if (!(sender instanceof Player p)){
						sender.sendMessage(ChatColor.RED + "Only players can vanish!");
					} else if (p.hasPermission("staffonline.vanish")){
						// Calling vanish again removes the player, so the subcommand toggles the
						// flag.
						if (vanish.contains(p)){
							vanish.remove(p);
							p.sendMessage(ChatColor.RED + "You are no longer vanished!");
						} else {
							vanish.add(p);
							p.sendMessage(ChatColor.RED + "You are now vanished!");
						}
					} else {
						p.sendMessage(ChatColor.RED + "You ain't no staff. If you want to have these privelidges apply for a moderator on the website!");
					}
				}
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text;
		// arguments other than a single "vanish" get no reply.
		return true;
	}
	/**
	 * The four who methods differ only in the template key they read, and each fills every
	 * placeholder, so any template may use any of them. onEnable seeds all four keys.
	 */
	public String who1(){
		String message = settings.getData().getString("Messages.Staff.who1");
		String m = "";
			m += getStaff();
			int online =  Bukkit.getOnlinePlayers().size();
			int max = Bukkit.getMaxPlayers();
			String staff = String.valueOf(staffCount());
		message = message.replaceAll("<Online>", String.valueOf(online));
		message = message.replaceAll("<Max>", String.valueOf(max));
		message = message.replaceAll("<Staffcount>", staff);
		// replace is literal, so the staff list is inserted as is; the last step then turns any &
		// still in the list or the template into §.
		message = message.replace("<List>", m);
		message = message.replaceAll("&", "§");
		return message;
	}
	
	public String who2(){
		String message = settings.getData().getString("Messages.Staff.who2");
		String m = "";
			m += String.valueOf(getStaff());
			int online =  Bukkit.getOnlinePlayers().size();
			int max = Bukkit.getMaxPlayers();
			String staff = String.valueOf(staffCount());
		message = message.replaceAll("<Online>", String.valueOf(online));
		message = message.replaceAll("<Max>", String.valueOf(max));
		message = message.replaceAll("<Staffcount>", staff);
		message = message.replace("<List>", m);
		message = message.replaceAll("&", "§");
		return message;
	}
	public String who3(){
		String message = settings.getData().getString("Messages.Staff.who3");
		String m = "";
			m += String.valueOf(getStaff());
			int online =  Bukkit.getOnlinePlayers().size();
			int max = Bukkit.getMaxPlayers();
			String staff = String.valueOf(staffCount());
		message = message.replaceAll("<Online>", String.valueOf(online));
		message = message.replaceAll("<Max>", String.valueOf(max));
		message = message.replaceAll("<Staffcount>", staff);
		message = message.replace("<List>", m);
		message = message.replaceAll("&", "§");
		return message;
	}
	public String who4(){
		String message = settings.getData().getString("Messages.Staff.who4");
		String m = "";
			m += String.valueOf(getStaff());
			int online =  Bukkit.getOnlinePlayers().size();
			int max = Bukkit.getMaxPlayers();
			String staff = String.valueOf(staffCount());
		message = message.replaceAll("<Online>", String.valueOf(online));
		message = message.replaceAll("<Max>", String.valueOf(max));
		message = message.replaceAll("<Staffcount>", staff);
		message = message.replace("<List>", m);
		message = message.replaceAll("&", "§");
		return message;
	}
	
	/**
	 * Only the "&7, " literal is converted, because replaceAll binds to it alone. For staff A and
	 * B with empty prefixes the loop builds "&7A§7, &7B§7, ", and substring(2) leaves "A§7, &7B§7,
	 * ". The who methods later turn the remaining & into §.
	 */
	private static CharSequence getStaff() {
		String onlinestaff = "";
		for(Player p : Bukkit.getOnlinePlayers()){
			if (p.hasPermission("Staffonline.show")){
				// A vanished staff member is left out of the list.
				if (!vanish.contains(p)){
				onlinestaff += ("&7"+getpp(p)+p.getName()+"&7, ".replaceAll("&", "§"));
				}
			}
		}
		if (onlinestaff.equals("")) {
			// With no visible staff, the list placeholder shows this gray notice instead.
			onlinestaff += ("&7There are no staff online".replaceAll("&", "§"));
			return onlinestaff;
		} else {
			// drop the leading "&7"
			return onlinestaff.substring(2);
		}
	}
	
	static String getpp(Player p){
		String prefix = "";
		String world = p.getWorld().getName();
		// Without Vault providers from setupPermissions and setupChat there is no prefix.
		if (permission == null || chat == null) return prefix;
		String group = permission.getPrimaryGroup(p);
		prefix = chat.getGroupPrefix(world, group);
		// The value returned is the player-level prefix. Any & codes in it become § through the
		// final replacement in the who methods.
		prefix = chat.getPlayerPrefix(p);
		prefix.replaceAll("&", "§");
		return prefix;
	}
	static String getPrefix(Player p){
		String prefix = "";
		String world = p.getWorld().getName();
		// It uses chat and permission directly, so both Vault providers must have been found in
		// onEnable before this is called.
		String group = permission.getPrimaryGroup(p);
		prefix = chat.getGroupPrefix(world, group);
		return prefix;
	}
	/**
	 * Counts the same non-vanished staff that getStaff lists, and fills the <Staffcount>
	 * placeholder.
	 */
	public static int staffCount(){
		int count = 0;
		for(Player p : Bukkit.getOnlinePlayers()){
			if(p.hasPermission("staffonline.show")){
				if(!vanish.contains(p)){count++;}
			}
		}
		return count;
	}
	
	private boolean setupChat()
    {
        // getRegistration gives null when no plugin registers a Vault Chat service; chat then
        // stays null and the method returns false.
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }

        return (chat != null);
    }
	private boolean setupPermissions() {
        // Same lookup as setupChat, for the Vault Permission service that getpp and getPrefix use
        // for primary groups.
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }
}
