/*
 * Lookups over Data.vortexJumps that return the first match in list order, or null.
 */
package plugin.zozidalom.vortexjump.api;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.bukkit.Location;

import plugin.zozidalom.vortexjump.Data;
import plugin.zozidalom.vortexjump.VortexJump;

public class VortexJumpAPI {

    @Nullable
    public static VortexJump getVortexJump(String name) {
        for (VortexJump jump : getVortexJumps()) {
            // Names compare without case, so an entry whose name differs only in case from an
            // earlier one is never found.
            if (jump.getName().equalsIgnoreCase(name))
                return jump;
        }
        return null;
    }

    @Nullable
    public static VortexJump getVortexJump(Location loc) {
        for (VortexJump jump : getVortexJumps()) {
            // Where jump areas overlap, the jump earlier in the list wins.
            if (jump.getArea().contains(loc))
                return jump;
        }
        return null;
    }

    public static ArrayList<VortexJump> getVortexJumps() {
        // Returns the stored list itself, so changes made through it alter Data.vortexJumps.
        return Data.vortexJumps;
    }


}
