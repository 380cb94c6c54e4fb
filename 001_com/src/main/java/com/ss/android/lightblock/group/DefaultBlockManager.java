package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class DefaultBlockManager extends BaseLightBlock {

    public DefaultBlockManager() {
    }

    public DefaultBlockManager(int viewId) {
        super(viewId);
    }
}
