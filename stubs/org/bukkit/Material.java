/*
 * Holds only six of Bukkit's materials, so getMaterial gives null for any other id, even ids
 * Bukkit knows.
 */
package org.bukkit;

/**
 * Stand-in for Bukkit's Material: a few block and item kinds with the properties that are asked.
 */
public enum Material {
    AIR(0, true, false, 64, false),
    STONE(1, true, true, 64, false),
    SAND(12, true, true, 64, true),
    WOOL(35, true, true, 64, false),
    SIGN_POST(63, true, true, 16, false),
    DIAMOND(264, false, false, 64, false);

    private final int id;
    private final boolean block;
    private final boolean solid;
    private final int maxStackSize;
    private final boolean gravity;

    Material(int id, boolean block, boolean solid, int maxStackSize, boolean gravity) {
        this.id = id;
        this.block = block;
        this.solid = solid;
        this.maxStackSize = maxStackSize;
        this.gravity = gravity;
    }

    public static Material getMaterial(int id) {
        for (Material m : values())
            if (m.id == id) return m;
        return null;
    }

    public int getId() {
        return id;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isSolid() {
        return solid;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean hasGravity() {
        return gravity;
    }
}
