/*
 * Runs the /vortexjump subcommands that create, list, delete and teleport to jumps, add hoops from
 * a WorldEdit selection, manage reward commands and set spawn points, plus one that builds a
 * random column of ring hoops. Every branch works on the shared list from
 * VortexJumpAPI.getVortexJumps() and replies through the Main.lang message keys. Most branches
 * check in a fixed order: argument count, then permission, then player-only, then the named-jump
 * lookup, and each failed check sends one message and stops. A jump must be created before hoops,
 * rewards or a spawn point can be attached to it by name.
 */
package plugin.zozidalom.vortexjump.commands;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.bukkit.selections.Selection;
import com.sk89q.worldedit.patterns.SingleBlockPattern;

import gyurix.spigotlib.ChatAPI;
import gyurix.spigotlib.SU;
import gyurix.spigotutils.LocationData;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.zozidalom.vortexjump.Main;
import plugin.zozidalom.vortexjump.VortexHoop;
import plugin.zozidalom.vortexjump.VortexJump;
import plugin.zozidalom.vortexjump.api.InternalAPI;
import plugin.zozidalom.vortexjump.api.VortexJumpAPI;

/**
 * Returning true on every path means Bukkit never prints the command's own usage text; feedback
 * comes only from the language messages.
 */
public class CommandVortexJump implements CommandExecutor {
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String label, final String[] args) {
        // With no arguments there is no subcommand to switch on, so only the usage text is sent.
        if (args.length == 0) {
            Main.lang.msg("", sender, "usage");
            return true;
        }
        Player plr;
        VortexJump jump;
        // Lower-casing makes "Create" and "CREATE" reach the same case. Only the jump names in
        // args[1] keep their original case.
        switch (args[0].toLowerCase()) {
            case "create":
                // This check must come before any use of args[1], or a bare "create" would index
                // past the array.
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.create")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                // The selection is read before the name check, so a player with no selection is
                // told about that even if the name is taken.
                Selection sel = Main.we.getSelection(plr);
                if (sel == null) {
                    Main.lang.msg(plr, "selectionEmpty");
                    return true;
                }
                // Names are unique through this lookup. A non-null result means the name is in
                // use, and the jump is not added.
                if (VortexJumpAPI.getVortexJump(args[1]) != null) {
                    Main.lang.msg(plr, "vortexJumpAlreadyExist");
                    return true;
                }
                VortexJumpAPI.getVortexJumps().add(new VortexJump(args[1], sel));
                Main.lang.msg(plr, "successfullyCreated", "name", args[1]);
                return true;
            case "addhoop":
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.addhoop")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                sel = Main.we.getSelection(plr);
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(plr, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                if (sel == null) {
                    Main.lang.msg(plr, "selectionEmpty");
                    return true;
                }
                // Every location of the new selection must lie inside the jump's area and must not
                // already belong to a hoop. One failing location rejects the whole selection
                // before any hoop is built.
                for (Location loc : InternalAPI.getAllLocations(sel)) {
                    if (!jump.getArea().contains(loc)) {
                        Main.lang.msg(plr, "hoopOutside");
                        return true;
                    }
                    if (jump.getHoopAtLocation(loc) != null) {
                        Main.lang.msg(plr, "hoopAlreadyExist");
                        return true;
                    }
                }
                VortexHoop hoop;
                try {
                    hoop = new VortexHoop(sel);
                } catch (ArithmeticException e) {
                    // An all-air selection has no blocks to make a hoop of.
                    Main.lang.msg(plr, "selectionEmpty");
                    return true;
                }
                // The hoop is added only after both the location loop and the constructor succeed,
                // so a rejected selection leaves the jump's hoop list unchanged.
                jump.getVortexHoops().add(hoop);
                Main.lang.msg(plr, "hoopSuccessfullyAdded");
                return true;
            case "delete":
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.delete")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                VortexJumpAPI.getVortexJumps().remove(jump);
                Main.lang.msg(sender, "successfullyDeleted");
                return true;
            case "addreward":
                // At least three arguments are needed: the subcommand, the jump name and one or
                // more words of the reward command.
                if (args.length < 3) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }

                if (!sender.hasPermission("vortexjump.addreward")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                // Every word from args[2] on, joined with single spaces, becomes the reward command.
                jump.getReward().add(new gyurix.commands.Command(String.join(" ", Arrays.copyOfRange(args, 2, args.length))));
                Main.lang.msg(sender, "commandSuccessfullyAdded");
                return true;
            case "listrewards":
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }

                if (!sender.hasPermission("vortexjump.listrewards")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                // The rewards are sent as clickable chat lines, so console senders are refused
                // even though the lookup above worked for them.
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                for (gyurix.commands.Command command : jump.getReward()) {
                    // Each line embeds "/vortexjump deletereward <name> <reward text>" built from
                    // the same toString() that deletereward compares against, so clicking it
                    // targets that reward.
                    ChatAPI.sendJsonMsg(ChatAPI.ChatMessageType.CHAT, "§7[" + command.toString() + "]\\-T§c§lDelete\\-R/vortexjump deletereward " + jump.getName() + " " + command.toString(), plr);
                }
                return true;
            case "deletereward":
                if (args.length < 3) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.deletereward")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                // The reward text is rebuilt from args[2] onward with single spaces and compared
                // ignoring case. For example, "deletereward j1 GIVE @p diamond" matches a stored
                // "give @p diamond". Only the first match found is removed.
                jump.getReward().remove(jump.getReward().stream().filter(reward -> reward.toString().equalsIgnoreCase(String.join(" ", Arrays.copyOfRange(args, 2, args.length)))).findAny().get());
                Main.lang.msg(sender, "successfullyRemovedReward");
                return true;
            case "setspawnpoint":
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.setspawnpoint")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                // The spawn point is taken from the player's current position and stored as a
                // LocationData, replacing any earlier value.
                jump.setSpawnPoint(new LocationData(plr.getLocation()));
                Main.lang.msg(plr, "spawnPointSuccessfullySet");
                return true;
            // "list" takes no name, so it has no argument-count check.
            case "list":
                if (!sender.hasPermission("vortexjump.list")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                for (VortexJump jm : VortexJumpAPI.getVortexJumps()) {
                    // Each line shows the jump's area text and embeds "/vortexjump tp <name>" for
                    // that jump.
                    ChatAPI.sendJsonMsg(ChatAPI.ChatMessageType.CHAT, "§7[" + jm.getArea().toString() + "]\\-T§a§lTeleport\\-R/vortexjump tp " + jm.getName(), plr);
                }
                return true;
            case "tp":
                if (args.length == 1) {
                    Main.lang.msg("", sender, "usage");
                    return true;
                }
                if (!sender.hasPermission("vortexjump.tp")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                jump = VortexJumpAPI.getVortexJump(args[1]);
                if (jump == null) {
                    Main.lang.msg(sender, "vortexJumpNotFound", "name", args[1]);
                    return true;
                }
                // Teleports to the stored spawn point, so setspawnpoint is expected to run for
                // this jump first.
                plr.teleport(jump.getSpawnPoint().getLocation());
                Main.lang.msg(plr, "successfullyTeleported");
                return true;
            // Unlike the other branches, this one is not tied to any jump. It builds
            // one-block-tall rings going downward from the player, in world blocks only.
            case "randomhoops":

                if (!sender.hasPermission("vortexjump.randomhoops")) {
                    Main.lang.msg(sender, "noPerm");
                    return true;
                }
                if (!(sender instanceof Player)) {
                    Main.lang.msg(sender, "noConsole");
                    return true;
                }
                plr = (Player) sender;
                // The hoop count comes from args[1] if given, otherwise from SU.rand(3, 6)
                // truncated to int. A zero or negative count builds nothing.
                int hoops ;
                // The default radius of 6 is used unless args[2] gives another number.
                int radius = 6;
                if (args.length == 1) {
                    hoops = (int) SU.rand(3, 6);
                } else {
                    try {
                        hoops = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        Main.lang.msg(plr, "notNumeric");
                        return true;
                    }
                }
                if (args.length > 2)
                    try {
                        radius = Integer.parseInt(args[2]);
                    } catch (NumberFormatException e) {
                        Main.lang.msg(plr, "notNumeric");
                        return true;
                    }
                // l is the centre of the next ring. It is moved after each ring so the following
                // ring lands lower and offset sideways.
                Location l = plr.getLocation();
                for (int i = 0; i < hoops; i++) {
                    // A new edit session is opened for every ring with a block limit of -1, which
                    // WorldEdit treats as unlimited.
                    EditSession s = Main.we.getWorldEdit().getEditSessionFactory().getEditSession(BukkitUtil.getLocalWorld(plr.getLocation().getWorld()), -1);
                    // pick a random solid, fully stackable block that is not affected by gravity
                    Material material = null;
                    // Draws random materials until one passes the filter below, so the loop runs
                    // until a match is hit.
                    while (material == null) {
                        material = Material.values()[SU.rand.nextInt(Material.values().length)];
                        if (!material.isBlock() || !material.isSolid() || !(material.getMaxStackSize() == 64) || material.hasGravity()) {
                            material = null;
                        }
                    }
                    try {
                        // With height 1 and filled set to false, WorldEdit draws a hollow circle
                        // of the given radius, one block tall. That forms the ring.
                        s.makeCylinder(BukkitUtil.toVector(l), new SingleBlockPattern(new BaseBlock(material.getId())), radius, 1, false);
                    } catch (MaxChangedBlocksException e) {
                        // A block-limit failure is only printed, and the loop goes on to place the
                        // next ring.
                        e.printStackTrace();
                    }
                    // The drop scales with radius. With radius 6 it is SU.rand(ceil(9.0),
                    // ceil(18.0)), truncated to int.
                    l.subtract(0, (int) SU.rand(Math.ceil(radius * 1.5), Math.ceil(radius * 3)), 0);
                    // Both branches apply a random sideways offset on X and Z, and each offset's
                    // sign is also chosen at random. With radius 6, radius / 3 is integer division
                    // giving 2, so each offset size comes from SU.rand(2, 6), rounded up.
                    if (SU.rand.nextBoolean())
                        l.add(SU.rand.nextBoolean() ? Math.ceil(SU.rand(radius / 3, radius)) : Math.ceil(SU.rand(radius / 3, radius) * -1d), 0, SU.rand.nextBoolean() ? Math.ceil(SU.rand(radius / 3, radius)) : Math.ceil(SU.rand(radius / 3, radius) * -1d));
                    else
                        l.subtract(SU.rand.nextBoolean() ? Math.ceil(SU.rand(radius / 3, radius)) : Math.ceil(SU.rand(radius / 3, radius) * -1d), 0, SU.rand.nextBoolean() ? Math.ceil(SU.rand(radius / 3, radius)) : Math.ceil(SU.rand(radius / 3, radius) * -1d));

                }
        }
        // An unrecognised subcommand matches no case and reaches here without sending any message.
        return true;
    }
}
