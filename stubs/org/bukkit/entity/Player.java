package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a sender that stands somewhere; teleports and sounds are printed.
 */
public class Player extends CommandSender {
    private Location location;

    public Player(String name, boolean op, Location location) {
        super(name, op);
        this.location = location;
    }

    /**
     * A copy, which the caller may change.
     */
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        System.out.println("[teleport " + getName() + "] " + to);
        move(to);
        return true;
    }

    /**
     * Where the server puts the player after a move that no plugin turned into a teleport.
     */
    public void move(Location to) {
        location = to.clone();
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        System.out.println("[sound " + getName() + "] " + sound + " " + volume + " " + pitch);
    }
}
