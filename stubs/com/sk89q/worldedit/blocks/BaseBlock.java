package com.sk89q.worldedit.blocks;

/**
 * Stand-in for WorldEdit's BaseBlock: a block type by its id.
 */
public class BaseBlock {
    private final int id;

    public BaseBlock(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
