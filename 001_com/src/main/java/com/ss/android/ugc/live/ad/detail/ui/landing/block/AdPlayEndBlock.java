/*
 * Sends ad play-over and replay statistics each time an "event_each_play_end" value arrives,
 * provided the bound FeedItem resolves to an ad. Both reports use the "ad_position" value, and the
 * replay report also gets the "ad_view" view.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.view.View;

import com.ss.android.ugc.core.lightblock.BaseBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class AdPlayEndBlock extends BaseBlock {
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // PlayEndErrorConsumer ignores any stream errors.
        register(getObservable("event_each_play_end", Long.class).subscribe(startTime -> sendPlayEndStats(startTime), PlayEndErrorConsumer.NO_OP));
    }

    private void sendPlayEndStats(long startTime) {
        FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        if (ssAd == null) {
            return;
        }
        AdEventReporter.sendAdPlayOverStats(getContext(), ssAd, getInt("ad_position"));
        AdEventReporter.sendAdReplayStats(getContext(), ssAd, getInt("ad_position"), true, getData("ad_view", View.class));
    }
}
