/*
 * An interaction listener that also reports when a video finishes, given the page's context, the
 * item and the LightBlock.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface MocVideoFinishTracker extends MocInteractionListener {
    void mocVideoFinish(Context context, FeedItem feedItem, LightBlock lightBlock);
}
