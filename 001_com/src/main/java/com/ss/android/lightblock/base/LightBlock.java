package com.ss.android.lightblock.base;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A block that may hold child blocks.
 */
public class LightBlock extends BaseLightBlock {

    public LightBlock() {
    }

    public LightBlock(int viewId) {
        super(viewId);
    }
}
