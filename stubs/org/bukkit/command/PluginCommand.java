package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a plugin's command, run by its plugin until another
 * executor is set.
 */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(CommandExecutor owner) {
        executor = owner;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
