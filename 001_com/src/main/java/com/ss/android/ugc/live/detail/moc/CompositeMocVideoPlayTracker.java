/*
 * Combines two play trackers, either of which may be null, behind one MocVideoPlayTracker. Click
 * and next-item events go to both, primary first. Prepare and duration reports go to at most one
 * tracker, chosen by whether the item is an ad. isDraw is true when any present tracker reports
 * true.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class CompositeMocVideoPlayTracker implements MocVideoPlayTracker {
    MocVideoPlayTracker primary;
    MocVideoPlayTracker secondary;

    /**
     * Starting from false and OR-ing in each non-null tracker means two null trackers give false.
     */
    @Override
    public boolean isDraw() {
        boolean draw;
        if (this.primary != null) {
            draw = false | this.primary.isDraw();
        } else {
            draw = false;
        }
        return this.secondary != null ? draw | this.secondary.isDraw() : draw;
    }

    public CompositeMocVideoPlayTracker(MocVideoPlayTracker primary, MocVideoPlayTracker secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Each non-null tracker receives the same arguments; a null one is skipped without affecting
     * the other.
     */
    @Override
    public void onLeftRightClick(long itemId, DetailMocServiceHelper.ActionType actionType) {
        if (this.primary != null) {
            this.primary.onLeftRightClick(itemId, actionType);
        }
        if (this.secondary != null) {
            this.secondary.onLeftRightClick(itemId, actionType);
        }
    }

    @Override
    public void setAsNext(long itemId, int type) {
        if (this.primary != null) {
            this.primary.setAsNext(itemId, type);
        }
        if (this.secondary != null) {
            this.secondary.setAsNext(itemId, type);
        }
    }

    // Ads go to the secondary tracker when there is one, everything else to the primary
    @Override
    public void monitorVideoPrepared(Context context, IPlayable playable, LightBlock lightBlock, long prepareTime) {
        if (AdHelper.isAd(playable) && this.secondary != null) {
            this.secondary.monitorVideoPrepared(context, playable, lightBlock, prepareTime);
        } else if (this.primary != null) {
            this.primary.monitorVideoPrepared(context, playable, lightBlock, prepareTime);
        }
    }

    @Override
    public void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lightBlock, long duration, boolean isFinish) {
        // Same routing as monitorVideoPrepared, but here the ad check is AdHelper.isAD on the
        // FeedItem instead of isAd on the IPlayable.
        if (AdHelper.isAD(feedItem) && this.secondary != null) {
            this.secondary.mocVideoDuration(context, feedItem, lightBlock, duration, isFinish);
        } else if (this.primary != null) {
            this.primary.mocVideoDuration(context, feedItem, lightBlock, duration, isFinish);
        }
    }

    @Override
    public void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lightBlock, long duration, V3EventHandler v3EventHandler, boolean isFinish) {
        // The v3EventHandler is passed through unchanged to whichever tracker is chosen.
        if (AdHelper.isAD(feedItem) && this.secondary != null) {
            this.secondary.mocVideoDuration(context, feedItem, lightBlock, duration, v3EventHandler, isFinish);
        } else if (this.primary != null) {
            this.primary.mocVideoDuration(context, feedItem, lightBlock, duration, v3EventHandler, isFinish);
        }
    }
}
