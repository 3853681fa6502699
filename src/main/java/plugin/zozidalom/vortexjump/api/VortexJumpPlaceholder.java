/*
 * PlaceholderAPI expansion under the vortexjump identifier that shows the per-player win counter
 * Main increments.
 */
package plugin.zozidalom.vortexjump.api;

import gyurix.configfile.ConfigData;
import gyurix.spigotlib.SU;
import gyurix.spigotutils.NullUtils;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class VortexJumpPlaceholder extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "vortexjump";
    }

    @Override
    public String getPlugin() {
        return "VortexJump";
    }

    @Override
    public String getAuthor() {
        return "examplemaker";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    public String onPlaceholderRequest(Player player, String params) {
        // Requests without a player yield an empty string.
        if (player == null) return "";
        if (params.equalsIgnoreCase("passed")) {
            ConfigData passed = SU.getPlayerConfig(player).getData("vortexjump.passed");
            String data = NullUtils.to0(passed == null ? null : passed.stringData);
            // An empty stored value shows as 0. Any param other than passed returns null.
            return data.isEmpty() ? "0" : data;
        }
        return null;
    }
}
