package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class HeadBlockGroup extends BaseLightBlock {

    public HeadBlockGroup() {
    }

    public HeadBlockGroup(int viewId) {
        super(viewId);
    }
}
