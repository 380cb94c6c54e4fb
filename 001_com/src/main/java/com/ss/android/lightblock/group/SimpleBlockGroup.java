package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class SimpleBlockGroup extends BaseLightBlock {

    public SimpleBlockGroup() {
    }

    public SimpleBlockGroup(int viewId) {
        super(viewId);
    }
}
