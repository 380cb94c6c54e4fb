/*
 * Runs VideoGalleryItemClickListener's handleClick, which opens the video detail, then passes the
 * tapped view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoGalleryClickLancet {
    /**
     * @see VideoGalleryItemClickListener
     */
    public static void onClickView(VideoGalleryItemClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
