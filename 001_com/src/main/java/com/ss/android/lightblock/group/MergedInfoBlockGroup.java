package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class MergedInfoBlockGroup extends BaseLightBlock {

    public MergedInfoBlockGroup() {
    }

    public MergedInfoBlockGroup(int viewId) {
        super(viewId);
    }
}
