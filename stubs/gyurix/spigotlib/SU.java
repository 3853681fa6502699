package gyurix.spigotlib;

import gyurix.configfile.ConfigFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for SpigotLib's SU utilities: the server's plugin manager and scheduler, random
 * numbers, default files and per-player configs, which are kept in memory.
 */
public class SU {
    public static final PluginManager pm = Bukkit.getPluginManager();
    public static final BukkitScheduler sch = Bukkit.getScheduler();
    public static final Random rand = new Random();
    private static final Map<Player, ConfigFile> playerConfigs = new WeakHashMap<>();

    /**
     * Copies each named resource of the plugin into its data folder, unless the file is there.
     */
    public static void saveResources(JavaPlugin plugin, String... names) {
        for (String name : names) {
            File file = new File(plugin.getDataFolder(), name);
            if (file.exists()) continue;
            try (InputStream in = plugin.getClass().getResourceAsStream("/" + name)) {
                Files.createDirectories(file.getParentFile().toPath());
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * A random number from min up to max.
     */
    public static double rand(double min, double max) {
        return min + rand.nextDouble() * (max - min);
    }

    public static ConfigFile getPlayerConfig(Player plr) {
        return playerConfigs.computeIfAbsent(plr, p -> new ConfigFile(null));
    }
}
