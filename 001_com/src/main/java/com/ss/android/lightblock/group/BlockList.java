package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class BlockList extends BaseLightBlock {

    public BlockList() {
    }

    public BlockList(int viewId) {
        super(viewId);
    }
}
