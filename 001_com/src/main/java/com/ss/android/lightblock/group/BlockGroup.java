package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class BlockGroup extends BaseLightBlock {

    public BlockGroup() {
    }

    public BlockGroup(int viewId) {
        super(viewId);
    }
}
