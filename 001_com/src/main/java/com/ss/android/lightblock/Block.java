package com.ss.android.lightblock;

/**
 * A block that may hold child blocks.
 */
public class Block extends BaseLightBlock {

    public Block() {
    }

    public Block(int viewId) {
        super(viewId);
    }
}
