/*
 * Plugin entry point that loads data.yml, config.yml and lang.yml and requires WorldEdit. It then
 * registers the vortexjump command, the move listener and, when PlaceholderAPI is present, the
 * placeholder. On each downward or level move inside a jump's area, onVortexPass either sends the
 * player back to the jump's spawn or records the hoop under them. Passed hoops are kept per
 * lowercase player name in vortexData, in memory only. When that count reaches the jump's hoop
 * total, the reward runs and a per-player win counter grows.
 */
package plugin.zozidalom.vortexjump;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import gyurix.commands.Command;
import gyurix.configfile.ConfigData;
import gyurix.configfile.ConfigFile;
import gyurix.spigotlib.GlobalLangFile;
import gyurix.spigotlib.SU;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.zozidalom.vortexjump.api.InternalAPI;
import plugin.zozidalom.vortexjump.api.VortexJumpAPI;
import plugin.zozidalom.vortexjump.api.VortexJumpPlaceholder;
import plugin.zozidalom.vortexjump.commands.CommandVortexJump;

public class Main extends JavaPlugin implements Listener {
    public static ConfigFile data;
    public static ConfigFile cfg;
    public static WorldEditPlugin we;
    public static GlobalLangFile.PluginLang lang;

    /**
     * Uuids of the hoops each player has passed in the current attempt, keyed by lowercase name;
     * an entry is dropped on failure or on completion.
     */
    private static HashMap<String, ArrayList<String>> vortexData = new HashMap<>();

    @Override
    public void onEnable() {
        SU.saveResources(this, "lang.yml", "RewardCommands.txt", "data.yml", "config.yml");
        // Data and config load before the WorldEdit check, so onDisable can still save them when
        // enable stops early.
        data = new ConfigFile(new File(getDataFolder() + File.separator + "data.yml"));
        data.data.deserialize(Data.class);
        cfg = new ConfigFile(new File(getDataFolder() + File.separator + "config.yml"));
        cfg.data.deserialize(Config.class);
        lang = GlobalLangFile.loadLF("VortexJump", getDataFolder() + File.separator + "lang.yml");
        we = (WorldEditPlugin) SU.pm.getPlugin("WorldEdit");
        // Without WorldEdit the plugin disables itself and returns before the command and listener
        // are registered.
        if (we == null) {
            lang.msg(Bukkit.getConsoleSender(), "worldEdit");
            SU.pm.disablePlugin(this);
            return;
        }
        getCommand("vortexjump").setExecutor(new CommandVortexJump());
        SU.pm.registerEvents(this, this);
        if (SU.pm.isPluginEnabled("PlaceholderAPI")) new VortexJumpPlaceholder().register();
    }

    @Override
    public void onDisable() {
        data.saveNoAsync();
        cfg.saveNoAsync();
        GlobalLangFile.unloadLF(lang);
    }

    @EventHandler
    public void onVortexPass(PlayerMoveEvent event) {
        // Upward moves are ignored, so landings and hoops are only judged while the player falls
        // or moves level.
        if (event.getTo().getY() > event.getFrom().getY()) return;
        Location loc = event.getPlayer().getLocation();
        VortexJump jump = VortexJumpAPI.getVortexJump(loc);
        if (jump == null) return;
        // Location.subtract changes loc itself, so from here loc is one block below the player and
        // b is the block under their feet.
        Block b = loc.subtract(0, 1, 0).getBlock();
        Player plr = event.getPlayer();
        String name = plr.getName().toLowerCase();
        Location spawnPoint = jump.getSpawnPoint().getLocation();
        // Because loc was lowered, this holds when loc's Y equals b's Y. Feet at 64.0 give 63.0 -
        // 62 = 1, so standing on a solid block resets the attempt; feet at 64.5 give 1.5 and go
        // on.
        if (loc.getY() - b.getLocation().subtract(0, 1, 0).getY() == 1 && b.getType() != Material.AIR) {
            plr.teleport(spawnPoint);
            vortexData.remove(name);
            return;
        }
        // Finds the hoop whose top or bottom layer has the Y of the block under the player; at any
        // other height the method returns.
        VortexHoop hoop = jump.getHoopAtY(loc.getBlock().getLocation());
        if (hoop == null) return;
        // A miss is a horizontal distance from origo of at least radius, or of at least radius - 1
        // when Y did not change. With radius 3, a level move at distance 2.0 fails, while a
        // falling one passes.
        if (InternalAPI.get2DDistance(b.getLocation(), hoop.getOrigo().getLocation()) >= hoop.getRadius() || (event.getTo().getY() == event.getFrom().getY() && InternalAPI.get2DDistance(b.getLocation(), hoop.getOrigo().getLocation()) >= hoop.getRadius() - 1)) {
            plr.teleport(spawnPoint);
            vortexData.remove(name);
            return;
        }
        int size = jump.getVortexHoops().size();
        vortexData.putIfAbsent(name, new ArrayList<>());
        ArrayList<String> passed = vortexData.get(name);
        // Each hoop counts once per attempt, so several moves over the same hoop add nothing.
        if (passed.contains(hoop.getUuid())) return;
        passed.add(hoop.getUuid());
        int current = passed.size();
        // Completion counts distinct hoops passed in any order, not the reaching of a last hoop.
        if (current == jump.getVortexHoops().size()) {
            vortexData.remove(name);
            // Reward commands run one tick later through the scheduler.
            SU.sch.runTaskLater(this, () -> Command.executeAll(plr, jump.getReward()), 1);
            ConfigFile playerConfig = SU.getPlayerConfig(plr);
            // Win counter: the first win stores 1, later wins parse the stored text and add one,
            // and text that does not parse restarts it at 1.
            if (playerConfig.getData("vortexjump.passed") == null)
                playerConfig.setData("vortexjump.passed", new ConfigData(1));
            else {
                try {
                    playerConfig.setData("vortexjump.passed", new ConfigData(String.valueOf(Integer.parseInt(playerConfig.getData("vortexjump.passed").stringData) + 1)));
                } catch (NumberFormatException ex) {
                    playerConfig.setData("vortexjump.passed", new ConfigData("1"));
                }
            }
            if (Config.teleportBackToSpawnOnWin) {
                plr.teleport(spawnPoint);
            }
        }
        // Also sent on completion, then with remaining 0.
        lang.msg(plr, "passedHoop", "amount", current, "remaining", size - current);
        try {
            // A sound name that is no Sound constant makes valueOf throw, and the empty catch
            // turns that into silence.
            plr.playSound(loc, Sound.valueOf(Config.hoopPassedSound), Config.hoopPassedSoundVolume, Config.hoopPassedSoundPitch);
        } catch (Exception e) {
        }
    }
}
