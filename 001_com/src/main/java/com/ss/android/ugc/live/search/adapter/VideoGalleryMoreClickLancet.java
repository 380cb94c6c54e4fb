/*
 * Runs VideoGalleryMoreClickListener's handleClick, which opens the owner's page, then passes the
 * tapped view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoGalleryMoreClickLancet {
    /**
     * @see VideoGalleryMoreClickListener
     */
    public static void onClickView(VideoGalleryMoreClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
