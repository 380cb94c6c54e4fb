/*
 * Wraps one feed entry. Gson reads the type code and the raw JSON data. The item, the logging ids
 * and the other transient fields must be set in code, because Gson skips transient fields. The
 * create factories set type and item, and optionally logPb and requestId. Equality depends on type
 * plus the wrapped item's id and class.
 */
package com.ss.android.ugc.core.model.feed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.flame.FlameInfoStruct;
import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

public class FeedItem {

    /**
     * Codes stored in type. Two are negative, and the numbering has gaps such as 2 and 4, so a
     * range check would take in unnamed codes.
     */
    public interface Type {
        int EMPTY = -2;
        int ITEM_INVALID = -1;
        int BANNER_CONTAINER = 0;
        int ROOM = 1;
        int MEDIA = 3;
        int PIC_AD = 5;
        int LOTTERY = 7;
        int LIVE_MORE = 1001;
        int LIVING = 1002;
        int LIVE_ROOM_LIST = 1003;
        int VIDEO_LIST_START = 1005;
        int UPLOAD = 2001;
    }

    @SerializedName("type")
    public int type;

    /**
     * Kept as an unparsed JSON tree. Nothing here converts it into item.
     */
    @SerializedName("data")
    public JsonObject data;

    public transient Item item;

    @SerializedName("res_id")
    public String resId;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("item_tag")
    public String itemTag;

    @SerializedName("fold_list")
    public List<Media> foldList;

    @SerializedName("banners")
    public List<FeedBanner> banners;

    @SerializedName("order_type")
    public int orderType;

    public transient String logPb;

    public transient String requestId;

    public transient String searchId;

    public transient String searchReqId;

    public transient Object object;

    public transient List<ImageModel> images;

    public transient FlameInfoStruct flameInfoStruct;

    public transient boolean repeatDisable;

    public transient boolean isFromDrawDiffStream;

    public transient boolean isDrawInsert;

    public FeedItem() {
    }

    public static FeedItem create(int type, Item item) {
        FeedItem feedItem = new FeedItem();
        feedItem.type = type;
        feedItem.item = item;
        return feedItem;
    }

    public static FeedItem create(int type, Item item, String logPb, String requestId) {
        FeedItem feedItem = create(type, item);
        feedItem.logPb = logPb;
        feedItem.requestId = requestId;
        return feedItem;
    }

    public Item item() {
        return item;
    }

    public String logPb() {
        return logPb;
    }

    public String requestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedItem)) {
            return false;
        }
        FeedItem other = (FeedItem) o;
        // A null item on either side makes the result unequal. Two FeedItems without items are
        // therefore equal only when they are the same instance.
        if (type != other.type || item == null || other.item == null) {
            return false;
        }
        // A matching id is not enough: items of different Item classes that share id 7 stay
        // distinct.
        return item.getId() == other.item.getId() && item.getClass() == other.item.getClass();
    }

    @Override
    public int hashCode() {
        // Uses only type and id, both of which equals requires to match, so equal items hash
        // alike. A null item hashes as id 0; for example, type 3 gives 93.
        long id = item != null ? item.getId() : 0;
        return 31 * type + (int) (id ^ (id >>> 32));
    }
}
