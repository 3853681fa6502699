package me.clip.placeholderapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the PlaceholderAPI plugin: registered expansions fill in %identifier_params%, and
 * "/papi parse me text" sends the player the text so filled.
 */
public class PlaceholderAPIPlugin extends JavaPlugin {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    /**
     * In PlaceholderAPI itself, filling text is the static PlaceholderAPI.setPlaceholders; this
     * stub puts it on the plugin.
     */
    public String setPlaceholders(Player player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(m -> {
            PlaceholderExpansion expansion = expansions.get(m.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, m.group(2));
            return Matcher.quoteReplacement(value == null ? m.group() : value);
        });
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length < 3 || !args[0].equals("parse") || !args[1].equals("me") || !(sender instanceof Player plr))
            return false;
        plr.sendMessage(setPlaceholders(plr, String.join(" ", Arrays.copyOfRange(args, 2, args.length))));
        return true;
    }
}
