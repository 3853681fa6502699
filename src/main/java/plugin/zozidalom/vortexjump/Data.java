/*
 * Static list of every vortex jump, which Main.onEnable loads from data.yml.
 */
package plugin.zozidalom.vortexjump;

import java.util.ArrayList;

public class Data {
    public static ArrayList<VortexJump> vortexJumps = new ArrayList<>();
}
