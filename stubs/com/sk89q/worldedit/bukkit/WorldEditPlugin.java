package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the WorldEdit plugin: //pos1 and //pos2 set the corners of a player's cuboid
 * selection at the block where the player stands.
 */
public class WorldEditPlugin extends JavaPlugin {
    private final Map<Player, Location[]> corners = new HashMap<>();
    private final WorldEdit worldEdit = new WorldEdit();

    public Selection getSelection(Player plr) {
        Location[] c = corners.get(plr);
        return c == null || c[0] == null || c[1] == null ? null : new Selection(c[0], c[1]);
    }

    public WorldEdit getWorldEdit() {
        return worldEdit;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player plr)) return false;
        // Any label other than /pos1 sets the second corner; the real plugin has its own full
        // command set instead.
        int corner = label.equals("/pos1") ? 0 : 1;
        Location loc = plr.getLocation().getBlock().getLocation();
        corners.computeIfAbsent(plr, p -> new Location[2])[corner] = loc;
        plr.sendMessage("Position " + (corner + 1) + " set to (" + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ() + ").");
        return true;
    }
}
