package com.ss.android.lightblock.group;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * A group that stacks its child blocks vertically.
 */
public class LightBlockGroup extends BaseLightBlock {

    public LightBlockGroup() {
    }

    public LightBlockGroup(int viewId) {
        super(viewId);
    }
}
