package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.lightblock.BaseLightBlock;

/**
 * The detail page's bottom group: holds the info, ad, commerce and name blocks under the video.
 */
public class DetailBlockGroup extends BaseLightBlock {

    public DetailBlockGroup() {
    }

    public DetailBlockGroup(int viewId) {
        super(viewId);
    }
}
