package com.ss.android.ugc.core.lightblock;

import com.ss.android.lightblock.LightBlock;

/**
 * Events that a {@link CoordinatorBlockGroup} posts to its blocks.
 */
public interface LightBlockEvent {
    LightBlock.DataKey<Integer> EVENT_SCROLL_Y = CoordinatorBlockGroup.EVENT_SCROLL_Y;
    LightBlock.DataKey<Object> EVENT_SCROLL_TO_TOP = CoordinatorBlockGroup.EVENT_SCROLL_TO_TOP;
}
