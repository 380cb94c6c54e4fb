/*
 * Opens the detail page in draw-only mode on a feed keyed by the detail_label parameter, unless a
 * DetailActivity is already on top.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

public class GoFeedDrawAction extends SchemaAction {
    private ActivityMonitor monitor;
    private DetailIntentFactory detailRouter;

    private FeedDataKey buildFeedKey(String detailLabel) {
        String url = "/hotsoon/feed/?type=video&tab_id=5&go_feed_draw=" + detailLabel;
        // For detail_label abc the key gets label abc, URL
        // /hotsoon/feed/?type=video&tab_id=5&go_feed_draw=abc and the value 5L, which equals
        // tab_id in the URL.
        return FeedDataKey.buildKey(detailLabel, url, 5L);
    }

    public GoFeedDrawAction(DetailIntentFactory detailRouter, ActivityMonitor monitor) {
        this.detailRouter = detailRouter;
        this.monitor = monitor;
    }

    @Override
    public boolean act(Context context, String url, SchemaParams params) {
        // Returning false here leaves the current detail screen untouched.
        if (monitor.topActivity() instanceof DetailActivity) {
            return false;
        }

        String outerId = params.getString("detail_label");
        // Only back_to_feed=1 turns on backToFeed; a missing value defaults to 0.
        int jumpToFeed = params.getInt("back_to_feed", 0);
        FeedDataKey feedKey = buildFeedKey(outerId);
        detailRouter.schemaDrawOnly(context, feedKey, "detail_label").v1Source(outerId).backToFeed(jumpToFeed == 1).jump();

        return true;
    }
}
