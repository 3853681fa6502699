/*
 * Runs a server from standard input until a line reads stop or input ends, and advances the
 * scheduler one tick after each line, whatever the line did.
 */
package org.bukkit;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: one flat world and one op player at its spawn, the WorldEdit and
 * PlaceholderAPI stand-ins, and the plugin that plugin.yml names. Lines from standard input are
 * the player's commands ("/..."), the console's ("console ..."), or moves ("move x y z"); each
 * line is followed by one scheduler tick.
 */
public class StandInServer {
    public final World world = new World("world", 63);
    public final Player player;

    public StandInServer(File root, String playerName, boolean worldEdit) throws Exception {
        player = new Player(playerName, true, world.getSpawnLocation());
        Bukkit.worlds.clear();
        Bukkit.worlds.add(world);
        Bukkit.players.clear();
        Bukkit.players.add(player);
        if (worldEdit) load(new WorldEditPlugin(), "WorldEdit", root, List.of("/pos1", "/pos2"));
        load(new PlaceholderAPIPlugin(), "PlaceholderAPI", root, List.of("papi"));
        JsonNode yml = new YAMLMapper().readTree(getClass().getResource("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main").asText()).getDeclaredConstructor().newInstance();
        load(plugin, yml.get("name").asText(), root, () -> yml.get("commands").fieldNames());
    }

    private static void load(JavaPlugin plugin, String name, File root, Iterable<String> commands) {
        plugin.init(name, new File(root, name), commands);
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    public void run(String line) {
        if (line.startsWith("/")) Bukkit.dispatchCommand(player, line.substring(1));
        else if (line.startsWith("console ")) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(8));
        else if (line.startsWith("move ")) {
            String[] xyz = line.split(" ");
            Location from = player.getLocation();
            Location to = new Location(world, Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]), Double.parseDouble(xyz[3]));
            Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
            // Bukkit moves the player to the event's destination unless the event is cancelled;
            // this moves the player only if no handler changed their location, judged by comparing
            // toString.
            if (player.getLocation().toString().equals(from.toString())) player.move(to);
        }
        Bukkit.getScheduler().tick();
    }

    public void stop() {
        Bukkit.getPluginManager().clearPlugins();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("target/server"), "Steve", true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
            server.run(line);
        server.stop();
    }
}
