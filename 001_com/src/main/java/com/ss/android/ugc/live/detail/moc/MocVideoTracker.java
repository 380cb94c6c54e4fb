/*
 * Declares the video reports of a detail page: before prepare, show, play, play or pause, check
 * and close, plus a refresh callback, on top of the click and next-item callbacks.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

public interface MocVideoTracker extends MocInteractionListener {
    void beforeVideoPrepare(Media media, LightBlock lightBlock);

    void enableShowWithoutDraw(boolean enable);

    void mocMediaVideoPlayOrPause(Context context, FeedItem feedItem, LightBlock lightBlock, boolean isPlay, boolean isManual);

    void mocVideoCheck(Context context, FeedItem feedItem, LightBlock lightBlock, int checkType);

    void mocVideoClose(FeedItem feedItem, LightBlock lightBlock, String closeReason, boolean isManual);

    void mocVideoPlay(Context context, FeedItem feedItem, LightBlock lightBlock);

    /**
     * The play and show overloads that take a V3EventHandler pass it a V3 event builder and get
     * back the builder to use.
     */
    void mocVideoPlay(Context context, FeedItem feedItem, LightBlock lightBlock, V3EventHandler v3EventHandler);

    void mocVideoShow(Context context, FeedItem feedItem, LightBlock lightBlock);

    void mocVideoShow(Context context, FeedItem feedItem, LightBlock lightBlock, V3EventHandler v3EventHandler);

    void onRefreshSuccess();
}
