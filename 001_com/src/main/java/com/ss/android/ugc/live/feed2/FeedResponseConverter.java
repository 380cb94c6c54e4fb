/*
 * Turns a protobuf feed response into the app's ListResponse of FeedItem. transform reads the
 * status code, and on success converts the extra block and walks each FeedData entry, using
 * parseFeedItem to pick a converter by entry type, then fills the wrapper fields and runs ad and
 * per-type post-processing; on failure it converts only the error info. Room and ad entries arrive
 * as JSON strings parsed with the shared Gson from FeedStructConverter, while the other kinds go
 * through that class's struct converters.
 */
package com.ss.android.ugc.live.feed2;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Lottery;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.ad.adapter.AdV2Converter;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.network.adapter.FeedItemAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import pb_idl.feed.FeedData;
import pb_idl.feed.feed_get_response;

public class FeedResponseConverter {
    public static Room string2Room(String json) {
        return FeedStructConverter.gson.fromJson(json, Room.class);
    }

    public static SSAd string2SSAd(String json) {
        return FeedStructConverter.gson.fromJson(json, SSAd.class);
    }

    /**
     * Returns null for any type outside the five handled cases, which transform treats as a signal
     * to drop the entry.
     */
    private static Item parseFeedItem(FeedData feedData) {
        Item item = null;
        switch (feedData.type) {
            case Room:
                item = string2Room(feedData.room_info);
                break;
            case Ad:
                item = string2SSAd(feedData.ad_info);
                break;
            case Item:
                item = FeedStructConverter.itemStruct2Media(feedData.item_info);
                break;
            case Banner:
                item = FeedStructConverter.bannerStruct2FeedBanner(feedData.banner_info);
                break;
            case CIRCLE:
                item = FeedStructConverter.circleStruct2Circle(feedData.circle_info);
                break;
        }
        return item;
    }

    public static ListResponse<FeedItem> transform(feed_get_response feedResponse) {
        ListResponse<FeedItem> listResponse = new ListResponse<>();
        // A missing status code counts as 0, i.e. success, so a response without one is still
        // parsed for data.
        listResponse.statusCode = feedResponse.status_code == null ? 0 : feedResponse.status_code;
        if (listResponse.statusCode == 0) {
            Extra extra = FeedStructConverter.feedExtraStruct2Extra(feedResponse.extra);
            List<FeedItem> list = new ArrayList<>();
            for (FeedData data : feedResponse.data) {
                FeedItem item = new FeedItem();
                Item feedItem = parseFeedItem(data);
                // Entries that could not be converted are skipped, so the output list can be
                // shorter than the input.
                if (feedItem == null)
                    continue;
                item.item = feedItem;
                item.resId = data.rid;
                if (extra != null) {
                    item.logPb = String.valueOf(extra.logPb);
                }
                // With no type, the entry is tagged 3 so it takes the media branch below.
                item.type = data.type == null ? 3 : data.type.getValue();

                // For ad entries, the SSAd is pulled back out of the FeedItem and its V2 fields
                // are filled in place before the per-type updates run.
                if (AdHelper.isAD(item)) {
                    SSAd ssAd = AdHelper.fromFeed(item);
                    AdV2Converter.v2Map2SSAd(AdV2Converter.buildV2Instance(ssAd), ssAd);
                }
                // item types: 3 media, 5 ad, 7 lottery
                if (item.type == 3) {
                    FeedItemAdapterFactory.updateNativeAdInfo((Media) item.item);
                } else if (item.type == 5) {
                    FeedItemAdapterFactory.updateNormalAdInfo((SSAd) item.item);
                } else if (item.type == 7) {
                    FeedItemAdapterFactory.updateLotteryInfo((Lottery) item.item);
                }
                list.add(item);
            }
            listResponse.data = list;
            listResponse.extra = extra;
        } else {
            listResponse.error = FeedStructConverter.errorInfoStruct2RequestError(feedResponse.error_info);
        }
        return listResponse;
    }
}
