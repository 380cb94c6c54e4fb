package com.ss.android.lightblock.builder;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks the blocks added to it vertically.
 */
public class BlockBuilder extends BaseLightBlock {

    public BlockBuilder() {
    }

    public BlockBuilder(int viewId) {
        super(viewId);
    }
}
