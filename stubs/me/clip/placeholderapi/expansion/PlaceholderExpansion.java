package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI's PlaceholderExpansion: once registered, it answers the
 * placeholders that begin with its identifier.
 */
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getPlugin();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    public boolean register() {
        ((PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI")).expansions.put(getIdentifier(), this);
        return true;
    }
}
