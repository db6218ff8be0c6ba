/*
 * A Bukkit plugin that answers the who and list commands with four configurable chat lines built
 * from message templates in the settings data. onEnable loads the settings, looks up Vault's chat
 * and permission services, and writes a default for each of the four templates that is missing. On
 * a command, who1 to who4 each read their own template and fill in the online and maximum player
 * counts, the staff count and the staff list. Staff are online players holding Staffonline.show,
 * and each listed name is preceded by the player's Vault prefix.
 */
package com.gmail.cooperclark132.plugin.StaffOnline;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Static so the static helpers getpp and getPrefix can reach the Vault services that onEnable
	 * stores here.
	 */
	public static Chat chat = null;
	public static Permission permission = null;
	public static SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public void onEnable() {
		// Runs before any getData call in this class, since every template read and write below
		// goes through the settings data.
		settings.setup(this);
		// Chat and permission stay null if Vault has no registered provider. getpp then gives no
		// prefix; getPrefix dereferences both.
		setupChat();
		setupPermissions();
		// A default is written only when its key is absent, so values an admin has edited survive
		// restarts. Each default is stored with & already turned into §.
		if (!settings.getData().contains("Messages.Staff.who1")) {
			settings.getData().set("Messages.Staff.who1", "&9---------------&3[Skyhaven]&9---------------".replaceAll("&", "§"));
			settings.saveData();
		} 
		if (!settings.getData().contains("Messages.Staff.who2")) {
			settings.getData().set("Messages.Staff.who2", "&9There are &b(<Online>/<Max>)&9 Players and &b<Staffcount>&9 staff online.".replaceAll("&", "§"));
			settings.saveData();
		} 
		if (!settings.getData().contains("Messages.Staff.who3")) {
			settings.getData().set("Messages.Staff.who3", "&c[Staff Online] <List>".replaceAll("&", "§"));
			settings.saveData();
		} 
		if (!settings.getData().contains("Messages.Staff.who4")) {
			settings.getData().set("Messages.Staff.who4", "&9-------------------------------------------------".replaceAll("&", "§"));
			settings.saveData();
		} 
	}
	
	@Override
	public void onDisable() {		
				
	}
	
		

	@Override
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
			// Only the who and list commands produce output. Returning true for every command
			// means Bukkit never shows a usage message.
			if (cmd.getName().equalsIgnoreCase("who") || cmd.getName().equalsIgnoreCase("list")) {
	            sender.sendMessage(who1());
	            sender.sendMessage(who2());
	            sender.sendMessage(who3());
	            sender.sendMessage(who4());
	        } 
		
		return true;
	}
	
	 
	    /**
	     * who1 to who4 differ only in the template key. Each rebuilds the staff list and count
	     * even if its template uses neither, so one /who scans the online players eight times.
	     */
	    public String who1() {
	    		String message = settings.getData().getString("Messages.Staff.who1") ;
	    		String m = "";
	    		m = String.valueOf(getStaff());
	             // The online count includes staff. With 10 online, a maximum of 50 and 2 staff,
	             // the who2 default becomes "There are (10/50) Players and 2 staff online."
	             int online = Bukkit.getOnlinePlayers().size();
	             int max = Bukkit.getMaxPlayers();
	             String staff = String.valueOf(staffCount());
	             message = message.replaceAll("<Online>", String.valueOf(online));
	             message = message.replaceAll("<Max>", String.valueOf(max));
	             message = message.replaceAll("<Staffcount>", staff);
	             // This uses literal replace rather than replaceAll, so a $ or \ in a name or
	             // prefix is not read as a regex group reference.
	             message = message.replace("<List>", m);
	             // Turns the &7 codes that getStaff leaves in the list into colour codes, as well
	             // as any & in an admin-edited template.
	             message = message.replaceAll("&", "§");
	    		return message;
	    }
	    
	    public String who2() {
	    		String message = settings.getData().getString("Messages.Staff.who2") ;
	    		String m = "";
	    		m = String.valueOf(getStaff());
	             int online = Bukkit.getOnlinePlayers().size();
	             int max = Bukkit.getMaxPlayers();
	             String staff = String.valueOf(staffCount());
	             message = message.replaceAll("<Online>", String.valueOf(online));
	             message = message.replaceAll("<Max>", String.valueOf(max));
	             message = message.replaceAll("<Staffcount>", staff);
	             message = message.replace("<List>", m);
	             message = message.replaceAll("&", "§");
	    		return message;
	    }
	    
	    public String who3() {
	    		String message = settings.getData().getString("Messages.Staff.who3") ;
	    		String m = "";
	    		m = String.valueOf(getStaff());
	             int online = Bukkit.getOnlinePlayers().size();
	             int max = Bukkit.getMaxPlayers();
	             String staff = String.valueOf(staffCount());
	             message = message.replaceAll("<Online>", String.valueOf(online));
	             message = message.replaceAll("<Max>", String.valueOf(max));
	             message = message.replaceAll("<Staffcount>", staff);
	             message = message.replace("<List>", m);
	             message = message.replaceAll("&", "§");
	    		return message;
	    }
	    
	    public String who4() {
	    		String message = settings.getData().getString("Messages.Staff.who4") ;
	    		String m = "";
	    		m = String.valueOf(getStaff());
	             int online = Bukkit.getOnlinePlayers().size();
	             int max = Bukkit.getMaxPlayers();
	             String staff = String.valueOf(staffCount());
	             message = message.replaceAll("<Online>", String.valueOf(online));
	             message = message.replaceAll("<Max>", String.valueOf(max));
	             message = message.replaceAll("<Staffcount>", staff);
	             message = message.replace("<List>", m);
	             message = message.replaceAll("&", "§");
	    		return message;
	    }
	    
	private static CharSequence getStaff(){
		    String onlinestaff = "";
		    for (Player p : Bukkit.getOnlinePlayers()) {
		        if (p.hasPermission("Staffonline.show")) {
		            // Only the ", " separator literal has its & converted here. With two staff A
		            // and B and no prefixes, this builds "&7A§7, &7B§7, ", and the substring below
		            // yields "A§7, &7B§7, ".
		            onlinestaff = onlinestaff + "&7" + getpp(p) + p.getName() + "&7, ".replaceAll("&", "§");
		    }
	            }
			if(onlinestaff == ""){
				onlinestaff = "&7There are no staff online".replaceAll("&", "§");
				return onlinestaff;
			}
	            // drop the leading colour code of the first entry
	            return onlinestaff.substring(2);
	}
	
	    static String getpp(Player p) {
	        String prefix = "";
	        String world = p.getWorld().getName();
	        // Without both Vault services from onEnable there is no prefix. The group prefix is
	        // fetched, but the player prefix overwrites it.
	        if (permission == null || chat == null) return prefix;
	        String group = permission.getPrimaryGroup(p);
	        prefix = chat.getGroupPrefix(world, group);
	        prefix = chat.getPlayerPrefix(p);
	        prefix.replaceAll("&", "§");
	        return prefix;
	    }
	    
	    /**
	     * Unlike getpp, this returns the group prefix for the player's world and has no null
	     * guard.
	     */
	    static String getPrefix(Player p) {
	        String prefix = "";
	        String world = p.getWorld().getName();
	        String group = permission.getPrimaryGroup(p);
	        prefix = chat.getGroupPrefix(world, group);
	        return prefix;
	    }
	    
	    /**
	     * This counts players holding Staffonline.show, the permission used to build the list.
	     */
	    public static int staffCount() {
	        int count = 0;
	        // Uses the same permission test as getStaff, so for an unchanged player set the count
	        // matches the number of listed names.
	        for (Player p : Bukkit.getOnlinePlayers()) {
	            if (p.hasPermission("Staffonline.show")) {
	                count++;
	            }
	        }
	        return count;
	    }
	 
	 private boolean setupChat() {
		 // Takes whichever Chat provider Vault has registered. If none is registered, chat is left
		 // as it was, and the method reports whether chat is set.
		 RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
		     if (chatProvider != null) {
		          Main.chat = chatProvider.getProvider();
		       }
		     return chat != null;
	
	 	}
		private boolean setupPermissions() {
			RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
		     if (permissionProvider != null)
		    	 Main.permission = permissionProvider.getProvider();
		     return permission != null;
		}

}
