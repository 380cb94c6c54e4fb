/*
 * Reports two feed anomalies to monitoring: duplicate videos, and ads placed too close together.
 * need() limits this strategy to the data key with id 5. When the MONITOR_AD_GAP setting is on,
 * monitorRepeat copies its three lists and replaces any pending timer with a new 3-second one.
 * pendingTimer is the only state shared between calls. When the timer fires, reportRepeatedItems
 * and then checkAdGaps run on the copies, on RxJava's default timer scheduler rather than the
 * caller's thread. onRepeat logs a single duplicate event at once, without the timer.
 */
package com.ss.android.ugc.live.feed.duplicate;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedDuplicateMonitor implements RepeatCheckStrategy {
    /**
     * Disposable for the delayed report that monitorRepeat schedules; null until the first call
     * made with the setting on.
     */
    private Disposable pendingTimer;

    @Override
    public boolean need(FeedDataKey dataKey) {
        // A null key is treated as not needing checks.
        return dataKey != null && dataKey.getId() == 5;
    }

    /**
     * JSON errors are swallowed, so the log is still sent with whatever fields were put before the
     * failure.
     */
    private void reportDuplicateItem(long itemId, String resId) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", itemId);
            json.put("request_id", resId);
        } catch (Exception ignore) {
        }
        MonitorManager.monitorCommonLog("video_show_duplicate", "", json);
    }

    /**
     * Reports each extItems entry that has a backing item but is not in results, compared with
     * contains; nothing is reported when results is null.
     */
    private void reportRepeatedItems(List<FeedItem> extItems, List<FeedItem> results) {
        if (extItems != null && extItems.size() > 0) {
            for (FeedItem item : extItems) {
                if (!(item == null || item.item == null || results == null || results.contains(item))) {
                    reportDuplicateItem(item.item.getId(), item.resId);
                }
            }
        }
    }

    /**
     * adGap holds the gap length and the pair of ads around it, and the caller makes sure the
     * opening ad is non-null; between_adverts joins both ad ids, e.g. "101_205".
     */
    private void reportAdGap(Pair<Integer, Pair<FeedItem, FeedItem>> adGap, String allIds, String targetIds, String resId) {
        JSONObject json = new JSONObject();
        try {
            String betweenAdverts = adGap.second.first.item.getId() + "_" + adGap.second.second.item.getId();
            json.put("request_id", resId);
            json.put("origin_items", allIds);
            json.put("filtered_items", targetIds);
            json.put("ad_gap", adGap.first);
            json.put("between_adverts", betweenAdverts);
        } catch (JSONException ignore) {
        }
        MonitorManager.monitorCommonLog("ad_gap_threshold", "", json);
    }

    @Override
    public void monitorRepeat(FeedDataKey dataKey, List<FeedItem> items, List<FeedItem> extItems, List<FeedItem> hasReadItem) {
        if (SettingKeys2.MONITOR_AD_GAP.getValue().booleanValue()) {
            // An unfired timer is cancelled here, so its snapshot lists are never reported.
            if (!(this.pendingTimer == null || this.pendingTimer.isDisposed())) {
                this.pendingTimer.dispose();
            }
            // The copies freeze the lists as they are now, so later changes by the caller do not
            // reach the delayed check.
            List<FeedItem> allItems = new ArrayList<>(items);
            List<FeedItem> pendingItems = new ArrayList<>(extItems);
            List<FeedItem> finalNewItems = new ArrayList<>(hasReadItem);
            // Report a few seconds later so that only the latest call is checked
            this.pendingTimer = Observable.timer(3, TimeUnit.SECONDS).subscribe(tick -> {
                reportRepeatedItems(pendingItems, finalNewItems);
                checkAdGaps(dataKey, allItems, pendingItems, finalNewItems);
                // The snapshots are emptied after use; nothing reads them again.
                allItems.clear();
                pendingItems.clear();
                finalNewItems.clear();
            }, IgnoreConsumer.IGNORE_CONSUMER);
        }
    }

    private void checkAdGaps(FeedDataKey dataKey, List<FeedItem> allItems, List<FeedItem> extItems, List<FeedItem> hasReadItem) {
        // Only gaps strictly below this setting are reported.
        int threshold = SettingKeys2.AD_GAP_THRESHOLD.getValue().intValue();
        FeedItem lastItem = null;
        List<Pair<Integer, Pair<FeedItem, FeedItem>>> adGaps = new ArrayList<>();
        int gapSize = 0;
        // Count the items after the last ad already shown
        if (allItems != null && allItems.size() > 0) {
            // Walks backward and skips entries without an item; if no ad (type 5) is found,
            // lastItem stays null and gapSize counts every valid item.
            for (int i = allItems.size() - 1; i >= 0; i--) {
                FeedItem item = allItems.get(i);
                if (!(item == null || item.item == null)) {
                    if (item.type == 5) {
                        lastItem = item;
                        break;
                    }
                    gapSize++;
                }
            }
        }
        // Each ad here closes a gap: allItems [adA, v1, v2] gives gapSize 2, then hasReadItem [v3,
        // adB] adds 1 and records (3, adA to adB), resets the count to 0 and makes adB the
        // previous ad.
        if (hasReadItem != null && hasReadItem.size() > 0) {
            for (FeedItem readItem : hasReadItem) {
                if (!(readItem == null || readItem.item == null)) {
                    if (readItem.type != 5) {
                        gapSize++;
                    } else {
                        Pair<FeedItem, FeedItem> feedItemPair = new Pair<>(lastItem, readItem);
                        adGaps.add(new Pair<>(Integer.valueOf(gapSize), feedItemPair));
                        gapSize = 0;
                        lastItem = readItem;
                    }
                }
            }
        }
        List<FeedItem> newAdds = new ArrayList<>();
        StringBuilder allIds = new StringBuilder();
        StringBuilder targetIds = new StringBuilder();
        // allIds lists every extItems id and targetIds only those not in hasReadItem, each
        // followed by a comma: ids 7 and 8 with 8 already read give "7,8," and "7,".
        if (extItems != null && extItems.size() > 0) {
            for (FeedItem extItem : extItems) {
                if (!(extItem == null || extItem.item == null)) {
                    allIds.append(extItem.item.getId()).append(",");
                    if (!hasReadItem.contains(extItem)) {
                        targetIds.append(extItem.item.getId()).append(",");
                    }
                }
            }
        }
        if (adGaps.size() > 0) {
            for (Pair<Integer, Pair<FeedItem, FeedItem>> adGap : adGaps) {
                // A gap whose opening ad is null came before any ad in allItems and is skipped;
                // with threshold 5, the gap of 3 above is reported under the closing ad's resId.
                if (adGap.first.intValue() < threshold && adGap.second.first != null) {
                    reportAdGap(adGap, allIds.toString(), targetIds.toString(), adGap.second.second.resId);
                }
            }
        }
    }

    @Override
    public void onRepeat(long videoId, int from, int repeatFrom, String reqId, String uniqueId) {
        // repeatFrom 2 picks the push event name and from 2 the push source; request_id is added
        // only when uniqueId is non-empty.
        String eventName = repeatFrom == 2 ? "push_duplicate" : "video_show_duplicate";
        Map<String, String> params = new HashMap<>();
        params.put("video_id", String.valueOf(videoId));
        if (!TextUtils.isEmpty(uniqueId)) {
            params.put("request_id", uniqueId);
        }
        params.put("duplicate_from", from == 2 ? "push" : "feed");
        EventLogger.onEventV3(eventName, params);
    }
}
