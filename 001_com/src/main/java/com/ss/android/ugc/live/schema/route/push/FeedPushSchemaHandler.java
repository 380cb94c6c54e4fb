/*
 * Handles push schemas of type 1 while the app is active. It logs push opens and restores the
 * requested main tab. It then opens the video detail either inside a swipeable feed seeded with
 * just the pushed item, or as a single detail page.
 */
package com.ss.android.ugc.live.schema.route.push;

import android.content.Context;
import android.net.Uri;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

import java.util.ArrayList;

public class FeedPushSchemaHandler extends BasePushSchemaHandler {
    private TabRepository tabRepository;

    public FeedPushSchemaHandler(
            ActivityMonitor activityMonitor, TabSwitcher mainTabNavigator,
            DetailIntentFactory feedRouter, DiffStreamConfig diffStreamHelper, TabRepository tabRepository, IPreloadService preloadService) {
        super(activityMonitor, mainTabNavigator, feedRouter, diffStreamHelper, preloadService);
        this.tabRepository = tabRepository;
    }

    /**
     * Derives the feed key from tab 5's URL path and query with push_item_id appended, so the feed
     * request carries the pushed item; the tab's event name becomes the category.
     */
    private FeedDataKey buildFeedKey(long id) {
        TabItem tabItem = tabRepository.getTabById(5L);
        Uri url = Uri.parse(tabItem.getUrl());
        String urlString = url.getPath() + "?" + url.getQuery();
        String category = tabItem.getEvent();
        UrlBuilder urlBuilder = new UrlBuilder(urlString);
        urlBuilder.addParam("push_item_id", id);
        return FeedDataKey.buildKey(category, urlBuilder.build(), 5L);
    }

    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        readParams(schema, params);
        // Returning false lets the dispatcher try the next handler; before this check readParams
        // has only changed fields.
        if (isActive() && pushType == 1) {
            if (fromPush) {
                EventLogger.onEvent(context, "open_push", "video", pushId, itemId);
                recordPreloadEvent(itemId);
            }

            // Tab switching runs before the detail jump, so the detail page opens above the
            // restored main screen.
            switchToMainTab(context);

            // With slide 1, a one-item list is stored under the tab feed key and detailSource is
            // the v1 source. Other values open a plain detail with detailLabel as the v1 source.
            if (slide == 1) {
                ArrayList<FeedItem> feedItems = new ArrayList<>();
                FeedDataKey feedDataKey = buildFeedKey(itemId);
                FeedItem middleItem = buildFeedItem(itemId);
                feedItems.add(middleItem);
                feedRouter.withStore(context, feedItems, (Media) middleItem.item, feedDataKey, "video", detailLabel)
                        .v1Source(detailSource)
                        .fromPush(fromPush)
                        .extraFrom(extraFrom)
                        .pushShowComment(showComment)
                        .jump();
            } else {
                feedRouter.with(context, itemId, detailLabel, detailSource)
                        .v1Source(detailLabel)
                        .extraFrom(extraFrom)
                        .fromPush(fromPush)
                        .pushShowComment(showComment)
                        .jump();
            }
            return true;
        }
        return false;
    }
}
