// Stand-in for the Bukkit API: a command that a plugin.yml declares.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, CommandExecutor executor) {
        super(name);
        this.executor = executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            // A command that returns false is answered with its usage, by default "/<command>".
            sender.sendMessage("/" + label);
        }
        return success;
    }
}
