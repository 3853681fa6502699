package com.sk89q.worldedit.patterns;

import com.sk89q.worldedit.blocks.BaseBlock;

/**
 * Stand-in for WorldEdit's pattern of one block type.
 */
public class SingleBlockPattern {
    private final BaseBlock block;

    public SingleBlockPattern(BaseBlock block) {
        this.block = block;
    }

    public BaseBlock getBlock() {
        return block;
    }
}
