/*
 * Keeps, for each show position, a list of records built from the last feed response that
 * contained an ad, and reports them as a JSON-like string. refresh builds the records, noting the
 * server clock when the response has one. onItemShow stamps local show times on matching records.
 * getInfo turns the records into an id and show-time list converted to server time, and clear
 * empties a position. All state sits in one static map that every caller shares.
 */
package com.ss.android.ugc.live.feed.ad;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastAdItemHelper {
    private static Map<Integer, List<AdItemRecord>> recordsByPosition = new HashMap<>();

    public static void clear(@ShowPosition int position) {
        // Puts an empty list instead of removing the key, so getInfo then returns null for that
        // position.
        recordsByPosition.put(position, new ArrayList<>());
    }

    private static AdItemRecord toRecord(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null) {
            Item item = feedItem.item;
            // Every item with non-null content gets a record, not only ads; the id comes from
            // getItemId.
            return new AdItemRecord(getItemId(item));
        }
        return null;
    }

    private static boolean hasAdItem(List<FeedItem> items) {
        if (items != null && items.size() > 0) {
            for (FeedItem feedItem : items) {
                if (AdHelper.isCustomAd(feedItem) || AdHelper.isNativeAd(feedItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For a Media that carries native ad info, the ad's id is used instead of the media's, so show
     * events match records by ad id. A null item gives 0.
     */
    public static long getItemId(Item item) {
        if (item != null && item instanceof Media) {
            SSAd ssAd = ((Media) item).getNativeAdInfo();
            return ssAd != null ? ssAd.getId() : item.getId();
        } else {
            return item != null ? item.getId() : 0;
        }
    }

    public static String getInfo(@ShowPosition int position) {
        StringBuilder info = new StringBuilder();
        List<AdItemRecord> records = recordsByPosition.get(position);
        // Returns null when nothing is recorded or when AppConfig2.IS_I18N is set. Otherwise two
        // records give a string like [{"id":1,"show_time":102},{"id":2,"show_time":-1}].
        if (records == null || records.size() <= 0 || AppConfig2.IS_I18N) return null;
        info.append("[");
        for (int i = 0; i < records.size(); i++) {
            AdItemRecord record = records.get(i);
            info.append(record.toString());
            if (i != records.size() - 1) {
                info.append(",");
            }
        }
        info.append("]");
        return info.toString();
    }

    public static void onItemShow(@ShowPosition int position, FeedItem feedItem) {
        List<AdItemRecord> records = recordsByPosition.get(position);
        if (feedItem != null && feedItem.item != null && records != null && records.size() > 0) {
            for (AdItemRecord record : records) {
                // Every record with a matching id is stamped, so duplicates all get the same show
                // time. Unknown ids and positions without records are ignored.
                if (record != null && record.getId() == getItemId(feedItem.item)) {
                    record.setShowTime(System.currentTimeMillis());
                }
            }
        }
    }

    public static void refresh(@ShowPosition int position, ListResponse<FeedItem> response) {
        if (response != null && response.data != null) {
            List<FeedItem> items = new ArrayList<>(response.data);
            long serverTime = -1L, systemTime = -1L;
            // Server and local times are captured together, so either both are set or both stay
            // -1.
            if (response.extra != null && response.extra.now > 0) {
                serverTime = response.extra.now;
                systemTime = System.currentTimeMillis();
            }
            // A response without any custom or native ad leaves the earlier records for the
            // position untouched.
            if (hasAdItem(items)) {
                List<AdItemRecord> records = new ArrayList<>();
                for (FeedItem feedItem : items) {
                    AdItemRecord record = toRecord(feedItem);
                    if (record != null) {
                        record.setServerTime(serverTime);
                        record.setSystemTime(systemTime);
                        records.add(record);
                    }
                }
                recordsByPosition.put(position, records);
            }
        }
    }

    private static class AdItemRecord {
        private long id;
        private long showTime = -1L;
        private long systemTime = -1L;
        private long serverTime = -1L;
        private String extInfo;

        AdItemRecord(long id) {
            this.id = id;
        }

        public String getExtInfo() {
            return extInfo;
        }

        public long getId() {
            return id;
        }

        public long getShowTime() {
            return showTime;
        }

        public long getRealShowTime() {
            // Shifts the local show time by the local-to-server offset captured at refresh, then
            // divides by 1000. For example, showTime 10000, systemTime 8000 and serverTime 100000
            // give (10000 - 8000 + 100000) / 1000 = 102. Without server time the result is just
            // showTime / 1000, and a record that was never shown gives -1.
            if (showTime > 0 && serverTime > 0) {
                // 用本地时间与服务端时间的差值换算出服务端时间下的展示时间
                return (showTime - systemTime + serverTime) / 1000L;
            } else if (showTime > 0) {
                return showTime / 1000L;
            } else {
                return -1;
            }
        }

        @Override
        public String toString() {
            return "{\"id\":" + getId() + ",\"show_time\":" + getRealShowTime() + "}";
        }

        public void setExtInfo(String extInfo) {
            this.extInfo = extInfo;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }
    }

    public @interface ShowPosition {
    }
}
