package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class GroupBlock extends BaseLightBlock {

    public GroupBlock() {
    }

    public GroupBlock(int viewId) {
        super(viewId);
    }
}
