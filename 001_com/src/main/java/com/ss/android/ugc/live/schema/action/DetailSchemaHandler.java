/*
 * Resolves a detail link into a list of feed items and opens the detail screen through
 * DetailIntentFactory. act reads the label, the decoded "url" value and item_id from SchemaParams,
 * builds one FeedDataKey from them, and calls getOrCreateFeedItem for the main id and for each id
 * in the optional item_list JSON array. getOrCreateFeedItem uses FeedDataManager's cached item
 * when it holds a Media, and otherwise a new Media placeholder.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class DetailSchemaHandler extends SchemaAction {
    private FeedDataManager feedItemProvider;
    private DetailIntentFactory detailRouter;

    public DetailSchemaHandler(FeedDataManager feedItemProvider, DetailIntentFactory detailRouter) {
        this.feedItemProvider = feedItemProvider;
        this.detailRouter = detailRouter;
    }

    // Looks up the cached feed item for the media, or builds a placeholder video item.
    private FeedItem getOrCreateFeedItem(long mediaId, FeedDataKey key) {
        // Cached items are keyed as id plus a zero sub id, e.g. media 42 gives "42_0", matching
        // the sub id set on the placeholder.
        String feedItemKey = mediaId + "_0";
        FeedItem feedItem = this.feedItemProvider.getFeedItem(key, feedItemKey);
        // Anything missing or not a Media is replaced, which is what lets act cast item to Media
        // without a check.
        if (feedItem == null || feedItem.item == null || !(feedItem.item instanceof Media)) {
            Media media = new Media();
            media.setId(mediaId);
            media.setSubId(0L);
            feedItem = new FeedItem();
            feedItem.item = media;
            feedItem.type = 3;
        }

        return feedItem;
    }

    @Override
    public boolean act(Context context, String url, SchemaParams schemaParams) {
        String feedLabel = schemaParams.getString("detail_label");
        int flag = schemaParams.getInt("single_top");
        if (StringUtils.isEmpty(feedLabel)) {
            feedLabel = "item_slide";
        }

        String feedId = null;
        try {
            feedId = URLDecoder.decode(schemaParams.getString("url"), "UTF-8");
        } catch (UnsupportedEncodingException n) {

        }
        long itemId = schemaParams.getLong("item_id");
        // Without a decoded url or a positive item_id no screen opens, yet act still returns true.
        if (!StringUtils.isEmpty(feedId) && itemId > 0L) {
            FeedDataKey feedDataKey = FeedDataKey.buildKey(feedLabel, feedId, itemId);
            FeedItem feedItem = this.getOrCreateFeedItem(itemId, feedDataKey);
            ArrayList<FeedItem> itemList = new ArrayList<>();
            String itemListStr = schemaParams.getString("item_list");
            if (!StringUtils.isEmpty(itemListStr)) {
                try {
                    JSONArray ex = new JSONArray(itemListStr);

                    for (int wrapper = 0; wrapper < ex.length(); ++wrapper) {
                        long tempItemId = Long.parseLong(ex.getString(wrapper));
                        // An id equal to item_id reuses the same FeedItem object; ids of zero or
                        // below are dropped. A non-numeric entry or bad JSON ends the loop in the
                        // catch, keeping earlier entries, e.g. ["5","x","7"] yields only item 5.
                        if (tempItemId == itemId) {
                            itemList.add(feedItem);
                        } else if (tempItemId > 0L) {
                            itemList.add(this.getOrCreateFeedItem(tempItemId, feedDataKey));
                        }
                    }
                } catch (Exception ex) {
                    ;
                }
            } else {
                itemList.add(feedItem);
            }

            // An array with no usable ids, such as ["0"], leaves the list empty, so the main item
            // is added to give the screen one entry.
            if (Lists.isEmpty(itemList)) {
                itemList.add(feedItem);
            }

            DetailIntentFactory.DetailJumpBuilder builder = this.detailRouter.withStore(context, itemList, (Media) feedItem.item, feedDataKey, "video", feedLabel).v1Source(feedLabel);
            // single_top of 1 passes 536870912, Android's FLAG_ACTIVITY_SINGLE_TOP; any other
            // value uses the plain jump.
            if (flag == 1) {
                builder.jump(536870912);
            } else {
                builder.jump();
            }
        }

        return true;
    }
}
