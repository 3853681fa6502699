/*
 * Drives the VortexJump plugin end to end: each test boots a server in a fresh JUnit temp folder,
 * and run feeds it lines in which "move x y z" places the player and the rest are commands, so the
 * order of lines matters. select, jump and fall build on run: select marks WorldEdit corners with
 * //pos1 and //pos2, jump creates j1 and adds one radius-3 ring per given height, and fall drops
 * the player through chosen heights and hands back the messages of that drop. Tests that stop and
 * start inside a method check what survives through the plugin's files.
 */
package plugin.zozidalom.vortexjump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gyurix.configfile.ConfigData;
import gyurix.spigotlib.SU;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import plugin.zozidalom.vortexjump.api.VortexJumpAPI;
import plugin.zozidalom.vortexjump.commands.CommandVortexJump;

/**
 * Drives the plugin as players do, through the stand-in server that loads it from plugin.yml.
 */
class VortexJumpTest {
    /**
     * JUnit gives each test a new folder, so files saved by one test never reach the next.
     */
    @TempDir
    File dir;
    StandInServer server;
    Player plr;

    /** Main keeps each player's run in a static map, so every start has a player of its own. */
    static int starts;

    @BeforeEach
    void start() throws Exception {
        // ++starts makes the names player1, player2 and so on, a new one for each start, even a
        // second start within one test; the first test passes false here to get a server on which
        // VortexJump reports WorldEdit missing.
        server = new StandInServer(dir, "player" + ++starts, true);
        plr = server.player;
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void run(String... lines) {
        for (String line : lines) server.run(line);
    }

    static String last(CommandSender sender) {
        // Throws IndexOutOfBoundsException when the sender has received nothing, since the index
        // is then -1.
        return sender.received.get(sender.received.size() - 1);
    }

    void assertSent(String message) {
        assertEquals("[VortexJump] " + message, last(plr));
    }

    void select(String from, String to) {
        // Each corner is taken at the block the player has just moved to, so each move must come
        // right before its //pos command.
        run("move " + from, "//pos1", "move " + to, "//pos2");
    }

    /** Jump j1 from (-10, 64, -10) to (10, 100, 10), with a ring of radius 3 at each height. */
    VortexJump jump(int... hoopHeights) {
        select("-10 64 -10", "10 100 10");
        run("/vortexjump create j1");
        for (int y : hoopHeights) {
            // randomhoops 1 3 builds one radius-3 ring at the player's height; the 7 by 7
            // selection around it at that height is what addhoop turns into the hoop.
            run("move 0.5 " + y + " 0.5", "/vortexjump randomhoops 1 3");
            select("-3 " + y + " -3", "3 " + y + " 3");
            run("/vortexjump addhoop j1");
        }
        return VortexJumpAPI.getVortexJump("j1");
    }

    /** Climbs above the jump, then falls through each height; gives what the player is sent. */
    List<String> fall(String x, double... heights) {
        // Cleared first so the list holds only this drop's messages; it is the player's live list,
        // so later messages land in it too.
        plr.received.clear();
        // Starts at block 101, one above the jump's top at 100.
        run("move " + x + " 101.5 0.5");
        // Each stop is 1.5 above a hoop, for 90 the block 91, so the next, lower move passes the
        // ring's height.
        for (double y : heights) run("move " + x + " " + (y + 1.5) + " 0.5");
        run("move " + x + " 65.5 0.5");
        return plr.received;
    }

    String passed() {
        // The PlaceholderAPI plugin answers /papi parse me by sending the filled text, which is
        // then the last message.
        run("/papi parse me %vortexjump_passed%");
        return last(plr);
    }

    @Test
    void startSavesFilesAndStopKeepsJumps() throws Exception {
        File folder = new File(dir, "VortexJump");
        for (String name : List.of("lang.yml", "config.yml", "data.yml", "RewardCommands.txt"))
            assertTrue(new File(folder, name).isFile(), name);
        assertTrue(Bukkit.getPluginManager().getPlugin("VortexJump").getCommand("vortexjump").getExecutor() instanceof CommandVortexJump);
        VortexJump jump = jump(90);
        run("/vortexjump addreward j1 say hi", "move 5 80 5", "/vortexjump setspawnpoint j1");
        VortexHoop hoop = jump.getVortexHoops().get(0);
        // The restart gives a new player, so whatever matches below came back from the plugin's
        // files.
        stop();
        start();
        VortexJump loaded = VortexJumpAPI.getVortexJump("j1");
        VortexHoop loadedHoop = loaded.getVortexHoops().get(0);
        assertEquals(hoop.getUuid(), loadedHoop.getUuid());
        assertEquals(hoop.getBlocks().size(), loadedHoop.getBlocks().size());
        assertEquals(3, loadedHoop.getRadius());
        assertEquals(90, loadedHoop.getOrigo().y);
        assertEquals("say hi", loaded.getReward().get(0).toString());
        assertEquals(5, loaded.getSpawnPoint().x);
        stop();
        // A new folder holds no j1, and with false VortexJump reports WorldEdit missing and stays
        // disabled.
        server = new StandInServer(new File(dir, "noWorldEdit"), "guest", false);
        assertEquals("[VortexJump] WorldEdit is missing, VortexJump is disabled.", last(Bukkit.getConsoleSender()));
        assertFalse(Bukkit.getPluginManager().isPluginEnabled("VortexJump"));
    }

    @Test
    void usageForNoArgumentsOrNoName() {
        run("/vortexjump");
        // With no arguments the usage lines are sent, randomhoops last; the check below shows
        // create comes first, so tp without a name sends the same list.
        assertEquals("/vortexjump randomhoops [count] [radius]", last(plr));
        plr.received.clear();
        run("/vortexjump tp");
        assertEquals("/vortexjump create <name>", plr.received.get(0));
    }

    @Test
    void createFromSelection() {
        run("/vortexjump create j1");
        assertSent("Select an area with WorldEdit first.");
        jump();
        assertSent("Vortex jump j1 created.");
        assertEquals("world -10 64 -10 - 10 100 10", VortexJumpAPI.getVortexJump("j1").getArea().toString());
        // Names are matched without regard to case, so J1 clashes with j1.
        run("/vortexjump create J1");
        assertSent("A vortex jump with this name already exists.");
    }

    @Test
    void addHoopInsideTheJumpOnly() throws Exception {
        VortexHoop hoop = jump(90).getVortexHoops().get(0);
        assertSent("Hoop added.");
        assertEquals(16, hoop.getBlocks().size());
        assertEquals(0, hoop.getOrigo().x);
        assertEquals(0, hoop.getOrigo().z);
        assertEquals(3, hoop.getRadius());
        // Corners at 12 pass the jump's x and z limit of 10.
        select("8 80 8", "12 80 12");
        run("/vortexjump addhoop j1");
        assertSent("The hoop must be inside the vortex jump's area.");
        // This box shares only the column (3, 90, 3) with the first hoop's 7 by 7 selection at
        // height 90, and that already counts as overlap.
        select("3 90 3", "5 85 5");
        run("/vortexjump addhoop j1");
        assertSent("The selection overlaps another hoop.");
        assertEquals(1, VortexJumpAPI.getVortexJump("j1").getVortexHoops().size());
        stop();
        start();
        // The restarted server's WorldEdit holds no corners for the new player, so the hoop is
        // refused.
        run("/vortexjump addhoop j1");
        assertSent("Select an area with WorldEdit first.");
    }

    @Test
    void delete() {
        jump();
        run("/vortexjump delete nosuch");
        assertSent("Vortex jump nosuch not found.");
        run("/vortexjump delete j1");
        assertSent("Vortex jump deleted.");
        assertNull(VortexJumpAPI.getVortexJump("j1"));
    }

    @Test
    void rewardsOfSeveralWordsAreListedAndDeleted() {
        jump();
        run("/vortexjump addreward j1 say hello there", "/vortexjump listrewards j1");
        // Every word of the reward stays in both the shown text and the delete command.
        assertEquals("{\"text\":\"§7[say hello there]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§c§lDelete\"},"
                + "\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/vortexjump deletereward j1 say hello there\"}}", last(plr));
        run("/vortexjump deletereward j1 say hello there");
        assertSent("Reward command removed.");
        assertTrue(VortexJumpAPI.getVortexJump("j1").getReward().isEmpty());
    }

    @Test
    void setSpawnPointThenTeleport() {
        jump();
        run("move 3.5 70 4.5", "/vortexjump setspawnpoint j1", "move 8 99 8", "/vortexjump tp j1");
        assertSent("Teleported.");
        // Teleport goes to the stored point exactly, fractions included, not to a block corner.
        assertEquals("world 3.5 70.0 4.5", plr.getLocation().toString());
    }

    @Test
    void listHasATeleportEntryForEachJump() {
        jump();
        select("20 64 20", "30 70 30");
        run("/vortexjump create j2", "/vortexjump list");
        assertEquals("{\"text\":\"§7[world 20 64 20 - 30 70 30]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§a§lTeleport\"},"
                + "\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/vortexjump tp j2\"}}", last(plr));
        // j1's entry comes just before j2's.
        assertTrue(plr.received.get(plr.received.size() - 2).contains("/vortexjump tp j1"));
    }

    @Test
    void randomHoopsBuildRingsBelowThePlayer() {
        run("move 0.5 90 0.5", "/vortexjump randomhoops x");
        assertSent("The count and the radius must be whole numbers.");
        // Two rings of radius 4: the one at the player's height 90 leaves blocks 0 and 3 from the
        // centre empty and puts stone or wool at 4.
        run("/vortexjump randomhoops 2 4");
        assertEquals(Material.AIR, server.world.getType(0, 90, 0));
        assertEquals(Material.AIR, server.world.getType(3, 90, 0));
        Material ring = server.world.getType(4, 90, 0);
        assertTrue(ring == Material.STONE || ring == Material.WOOL, ring.name());
        int lowerRings = 0;
        // Heights 64 to 89 over a 25 by 25 square hold blocks on exactly one height, the second
        // ring below the first.
        for (int y = 64; y < 90; y++) {
            boolean found = false;
            for (int x = -12; x <= 12; x++)
                for (int z = -12; z <= 12; z++)
                    found |= server.world.getType(x, y, z) != Material.AIR;
            if (found) lowerRings++;
        }
        assertEquals(1, lowerRings);
    }

    @Test
    void fallingThroughEveryHoopWins() {
        jump(90, 80, 70);
        run("/vortexjump addreward j1 say <player> won", "move 5 80 5", "/vortexjump setspawnpoint j1");
        // Three hoops count down to 0; the reward runs from the console, so say prints [CONSOLE]
        // and <player> becomes the player's name.
        assertEquals(List.of("[VortexJump] Hoop 1 passed, 2 to go.", "[VortexJump] Hoop 2 passed, 1 to go.",
                "[VortexJump] Hoop 3 passed, 0 to go.", "[CONSOLE] " + plr.getName() + " won"), fall("0.5", 90, 80, 70));
        assertEquals("world 5.0 80.0 5.0", plr.getLocation().toString());
        // The count is of finished runs: three hoops passed in one run give 1.
        assertEquals("1", passed());
    }

    @Test
    void landingOrMissingAHoopSendsBackAndClearsTheRun() {
        jump(90, 80);
        run("move 0 99 0", "/vortexjump setspawnpoint j1");
        List<String> firstHoop = List.of("[VortexJump] Hoop 1 passed, 1 to go.");
        assertEquals(firstHoop, fall("0.5", 90));
        // Two moves onto block 64, the jump's floor, send the player to the spawn point and end
        // the run, as the next drop passes hoop 1 again.
        run("move 0.5 64 0.5", "move 0.5 64 0.5");
        assertEquals("world 0.0 99.0 0.0", plr.getLocation().toString());
        assertEquals(firstHoop, fall("0.5", 90));
        // Dropping at block x 3, the ring's own radius, sends the player back and clears the run.
        fall("3.5", 80);
        assertEquals("world 0.0 99.0 0.0", plr.getLocation().toString());
        assertEquals(firstHoop, fall("0.5", 90));
    }

    @Test
    void placeholderGivesThePassedCount() {
        assertEquals("0", passed());
        jump(90);
        fall("0.5", 90);
        assertEquals("1", passed());
    }

    @Test
    void apiFindsJumpsByNameAndLocation() {
        VortexJump jump = jump();
        assertEquals(jump, VortexJumpAPI.getVortexJump("J1"));
        // Block (10, 100, -10) is a corner of the area and counts as inside, while x 11 below is
        // outside.
        assertEquals(jump, VortexJumpAPI.getVortexJump(new Location(server.world, 10.5, 100.9, -10)));
        assertNull(VortexJumpAPI.getVortexJump(new Location(server.world, 11, 80, 0)));
    }

    @Test
    void noPermissionAndNoConsole() {
        // The guest built with false is refused for permission, and the console is refused for not
        // being a player.
        Player guest = new Player("guest", false, plr.getLocation());
        Bukkit.dispatchCommand(guest, "vortexjump create j1");
        assertEquals("[VortexJump] You don't have permission to do this.", last(guest));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "vortexjump create j1");
        assertEquals("[VortexJump] Only a player can do this.", last(Bukkit.getConsoleSender()));
    }

    @Test
    void levelMoveUsesRadiusLessOne() {
        jump(90);
        // A sideways step at block 91 with x at block 2, the radius less one, sends the player to
        // (0.5, 64, 0.5), as no spawn point is set; a later drop at that x still passes.
        run("move 2.5 101.5 0.5", "move 2.5 91.5 0.5", "move 2.5 91.5 1.5");
        assertEquals("world 0.5 64.0 0.5", plr.getLocation().toString());
        assertEquals(List.of("[VortexJump] Hoop 1 passed, 0 to go."), fall("2.5", 90));
    }

    @Test
    void passedHoopIsSkippedUntilTheRunEnds() {
        jump(90, 80);
        fall("0.5", 90);
        // With the second hoop still ahead the run stays open, so passing hoop 1 again sends
        // nothing.
        assertEquals(List.of(), fall("0.5", 90));
    }

    @Test
    void storedCountGrowsOrRestarts() {
        jump(90);
        // A stored 4 grows to 5 after the finished run; a stored value that is no number restarts
        // at 1.
        SU.getPlayerConfig(plr).setData("vortexjump.passed", new ConfigData("4"));
        fall("0.5", 90);
        assertEquals("5", passed());
        SU.getPlayerConfig(plr).setData("vortexjump.passed", new ConfigData("x"));
        fall("0.5", 90);
        assertEquals("1", passed());
    }
}
