/*
 * An interaction listener that reports play duration and prepare time, and tells whether the
 * current view counts as a draw.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;

public interface MocVideoPlayTracker extends MocInteractionListener {
    boolean isDraw();

    /**
     * Same report as the overload below, plus a V3EventHandler for the event builder.
     */
    void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lightBlock, long duration, V3EventHandler v3EventHandler, boolean isFinish);

    void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lightBlock, long duration, boolean isFinish);

    void monitorVideoPrepared(Context context, IPlayable playable, LightBlock lightBlock, long prepareTime);
}
