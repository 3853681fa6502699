package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's server access point: the worlds, players, console, plugin manager and
 * scheduler of the one stand-in server (see StandInServer), and command dispatch.
 */
public class Bukkit {
    static final List<World> worlds = new ArrayList<>();
    static final List<Player> players = new ArrayList<>();
    private static final CommandSender console = new CommandSender("CONSOLE", true);
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static List<World> getWorlds() {
        return worlds;
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Runs a command line (without its slash) for the sender through the enabled plugin that
     * holds the command; "say" is the server's own and tells everyone.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        System.out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equals("say")) {
            console.sendMessage("[" + sender.getName() + "] " + String.join(" ", args));
            players.forEach(p -> p.sendMessage("[" + sender.getName() + "] " + String.join(" ", args)));
            return true;
        }
        for (JavaPlugin plugin : pluginManager.getEnabledPlugins()) {
            PluginCommand cmd = plugin.getCommand(words[0]);
            if (cmd == null) continue;
            try {
                return cmd.getExecutor().onCommand(sender, cmd, words[0], args);
            } catch (RuntimeException e) {
                e.printStackTrace();
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                return false;
            }
        }
        sender.sendMessage("Unknown command: /" + line);
        return false;
    }
}
