/*
 * Merges a newly fetched page of feed items against the existing list and returns the page itself,
 * filtered and reordered in place. apply runs a fixed pipeline: when AppConfig2.IS_I18N is set it
 * drops type-5 items that fail the ad listener's check, then it drops type-3 items whose ids were
 * seen before and items the old list already holds. Next it lets the repeat monitor compare the
 * page before and after, fixes the parity of landscape ads and notifies the feed-end listener. The
 * injected repeat cache and FeedAdCache keep state across calls.
 */
package com.ss.android.ugc.live.feed.policy;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.ad.FeedAdListener;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MergePolicy implements Function4<FeedDataKey, List<FeedItem>, Integer, List<FeedItem>, List<FeedItem>> {

    private RepeatCheckStrategy repeatStrategy;
    /**
     * Maps item id to an Integer. filterRepeatedItems writes 1 on first sight and treats any
     * stored entry as a repeat. The cache is keyed by id alone, so a repeat is caught across
     * different feed keys.
     */
    private ExtraCache<Long, Integer> repeatCache;
    private FeedAdListener adStrategy;
    private FeedAdCache landscapeService;
    private FeedListener feedEndListener;

    /**
     * Runs only when IS_I18N is set and an adStrategy exists. The listener sees the whole page
     * first, then type-5 items failing valid() are removed, all judged against one timestamp.
     */
    private void applyBidFilter(List<FeedItem> newData) {
        if (AppConfig2.IS_I18N) {
            if (newData != null && newData.size() > 0 && adStrategy != null) {
                long currentTime = System.currentTimeMillis();
                adStrategy.notifyBidFinish(newData);
                Iterator<FeedItem> it = newData.iterator();
                while (it.hasNext()) {
                    FeedItem item = it.next();
                    if (item != null && item.item != null && item.type == 5 && !adStrategy.valid(item, currentTime)) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * An item is eligible only if it has a payload, is not an ad and has one of the six listed
     * types; anything else is kept even when repeated.
     */
    private boolean isRepeatableItem(FeedItem item) {
        if (item == null || item.item == null) {
            return false;
        }
        if (AdHelper.isAD(item)) {
            return false;
        }
        switch (item.type) {
            case 3:
            case 2001:
            case 1:
            case 4:
            case 2:
            case 10001:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Skipped unless repeatStrategy.need(key) returns true. Only non-ad type-3 items with a
     * payload and repeatDisable off are checked. Example: a page with ids 7, 9, 7 where 7 is
     * unseen keeps the first 7 and stores 1 for it, stores 9, then removes the second 7 and
     * reports it through onRepeat.
     */
    private List<FeedItem> filterRepeatedItems(FeedDataKey key, List<FeedItem> newData) {
        if (repeatStrategy.need(key) && newData != null) {
            Iterator<FeedItem> it = newData.iterator();
            while (it.hasNext()) {
                FeedItem item = it.next();
                if (AdHelper.isAD(item)) {
                    continue;
                }
                if (item.repeatDisable) {
                    continue;
                }
                if (item.type == 3 && item.item != null) {
                    long id = item.item.getId();
                    Integer pos = repeatCache.get(id);
                    if (pos != null) {
                        it.remove();
                        repeatStrategy.onRepeat(id, pos, 1, "", item.resId);
                    } else {
                        repeatCache.put(id, 1);
                    }
                }
            }
        }
        return newData;
    }

    /**
     * The types must match first. If a's id is positive, the numeric ids decide. Without a
     * positive id, only type 2001 can match, by idStr: two type-1 items with id 0 differ, while
     * two type-2001 uploads with id 0 and equal idStr match.
     */
    private static boolean isSameItem(FeedItem a, FeedItem b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.type != b.type) {
            return false;
        }
        if (a.item == null && b.item == null) {
            return true;
        }
        if (a.item == null || b.item == null) {
            return false;
        }
        boolean result = false;
        if (a.item.getId() > 0) {
            result = a.item.getId() == b.item.getId();
        } else {
            // 没有数值 id 的上传条目按 idStr 比较
            switch (a.type) {
                case 2001:
                    UploadItem uA = (UploadItem) a.item;
                    UploadItem uB = (UploadItem) b.item;
                    result = TextUtils.equals(uA.getIdStr(), uB.getIdStr());
                    break;
            }
        }
        return result;
    }

    /**
     * Edits both lists in place and returns newList; nothing changes when either list is empty or
     * both are the same object.
     */
    private List<FeedItem> removeDuplicates(FeedDataKey key, List<FeedItem> oldList, List<FeedItem> newList) {
        if (Lists.isEmpty(oldList)) {
            return newList;
        }
        if (Lists.isEmpty(newList)) {
            return newList;
        }
        if (oldList == newList) {
            return newList;
        }
        Iterator<FeedItem> itNew = newList.iterator();
        while (itNew.hasNext()) {
            FeedItem newItem = itNew.next();
            if (!isRepeatableItem(newItem)) {
                continue;
            }
            Iterator<FeedItem> itOld = oldList.iterator();
            while (itOld.hasNext()) {
                FeedItem oldItem = itOld.next();
                //同一条feed的直接去重
                if (newItem == oldItem) {
                    // Here the old list loses the shared object, so the new page keeps it.
                    itOld.remove();
                    break;
                }
                // Value matching needs the key's repeat check; the identity match above applies
                // regardless.
                if (!key.isRepeatCheck()) {
                    continue;
                }
                if (!isRepeatableItem(oldItem)) {
                    continue;
                }
                if (isSameItem(oldItem, newItem)) {
                    itNew.remove();
                    break;
                }
            }
        }
        return newList;
    }

    /**
     * Needs an adStrategy. position places an item in the whole feed (old size plus page index)
     * for recording, while the parity test uses the page index minus the type-0 items seen so far.
     * Example: in the page [type 0, media, landscape ad, media] the ad gives 2 - 1 = 1, which is
     * odd. Setting 1 then swaps it with the next item, setting 2 swaps it with the previous one,
     * and any other setting removes it.
     */
    private void adjustLandscapeOrder(FeedDataKey key, List<FeedItem> oldList, List<FeedItem> newList) {
        if (Lists.isEmpty(newList)) {
            return;
        }

        if (adStrategy == null) {
            return;
        }

        Iterator<FeedItem> it = newList.iterator();
        // Any exception inside is caught and ignored, leaving the page as far as the loop got.
        try {
            // 列表已有feed数目
            int total = Lists.isEmpty(oldList) ? 0 : oldList.size();
            // 类型为 0 的条目数，计算奇偶位置时扣除
            int big = 0;
            while (it.hasNext()) {
                boolean delItem = false;
                FeedItem item = it.next();

                if (item == null) {
                    continue;
                }

                if (item.type == 0) {
                    big++;
                    continue;
                }

                // 当前feed在整个feed列表中的真实位置
                int position = newList.indexOf(item) + total;
                if (AdHelper.isLandscapeFeedAd(item)) {
                    int myPosition = newList.indexOf(item);

                    // 位于奇数位置的大屏广告：按配置与相邻条目交换，无法交换则移除
                    if ((myPosition - big) % 2 != 0) {
                        int itemCount = newList.size();
                        int nextPosition = myPosition + 1;
                        int prePosition = myPosition - 1;
                        switch (SettingKeys2.FEED_LANDSCAPE_ADJUSTMENT.getValue()) {
                            case 1:
                                if (nextPosition < itemCount) {
                                    Collections.swap(newList, myPosition, nextPosition);
                                } else if (prePosition >= 0) {
                                    Collections.swap(newList, myPosition, prePosition);
                                } else {
                                    delItem = true;
                                }
                                break;
                            case 2:
                                if (prePosition >= 0) {
                                    Collections.swap(newList, myPosition, prePosition);
                                } else if (nextPosition < itemCount) {
                                    Collections.swap(newList, myPosition, nextPosition);
                                } else {
                                    delItem = true;
                                }
                                break;
                            default:
                                delItem = true;
                                break;
                        }
                    }

                    if (delItem) {
                        it.remove();
                    }

                    // Only kept landscape ads are recorded, at the position computed before any
                    // swap; top-view ads get a play state but no landscape position.
                    if (!delItem) {
                        recordPlayable(key, item, position, true);
                    }
                } else if (AdHelper.isTopViewdAd(item)) {
                    recordPlayable(key, item, position, false);
                }
            }

            // 位于大屏广告之前的视频使用普通封面
            if (newList != null && !newList.isEmpty()) {
                String adResId = newList.get(newList.size() - 1).resId;
                boolean hasAddedFeedAd = false;
                // Walking backwards, the flag turns on at the last landscape ad, so every type-3
                // item before it gets the normal cover and items after it are left alone.
                for (int i = newList.size() - 1; i >= 0; i--) {
                    FeedItem feedItem = newList.get(i);
                    if (feedItem == null ) {
                        continue;
                    }
                    if (AdHelper.isLandscapeFeedAd(feedItem)) {
                        hasAddedFeedAd = true;
                    } else if (feedItem.type == 3 && feedItem.item != null && hasAddedFeedAd) {
                        ((Media) feedItem.item).setUseCoverNormal(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Expects item.item to be non-null. Creates and stores the key's map on first use and adds one
     * PlayState per mixId without replacing an existing one; landscape ads also have their
     * position registered.
     */
    private void recordPlayable(FeedDataKey key, FeedItem item, int position, boolean isLandscape) {

        Map<String, FeedAdCache.PlayState> map = landscapeService.getFeedPlayableItems(key);

        if (map == null) {
            map = new HashMap<>();
            landscapeService.setFeedPlayableItems(key, map);
        }
        if (!map.containsKey(item.item.getMixId())) {
            map.put(item.item.getMixId(), new FeedAdCache.PlayState());
        }

        if (isLandscape) {
            landscapeService.addFeedLandscapeItem(key, position, item.item.getMixId());
        }

    }


    /**
     * Bid filtering runs first, so the backup copy excludes items it removed. The backup is taken
     * before the repeat and duplicate steps, so monitorRepeat sees the page on both sides of them.
     * Returns newData itself, and oldData can also lose items.
     */
    @Override
    public List<FeedItem> apply(FeedDataKey key, List<FeedItem> oldData, Integer flag, List<FeedItem> newData) {
        applyBidFilter(newData);

        List<FeedItem> backUpData = new ArrayList<>(newData);
        // 去掉之前已出现过的视频
        newData = filterRepeatedItems(key, newData);
        //去重
        newData = removeDuplicates(key, oldData, newData);

        //通知监视器
        if (repeatStrategy != null) {
            repeatStrategy.monitorRepeat(key, oldData, backUpData, newData);
        }

        adjustLandscapeOrder(key, oldData, newData);
        if (feedEndListener != null) {
            feedEndListener.onFeedEnd(key, newData);
        }
        return newData;
    }

    public MergePolicy(RepeatCheckStrategy repeatStrategy, ExtraCache<Long, Integer> repeatCache, FeedAdListener adStrategy, FeedAdCache landscapeService, FeedListener feedEndListener) {
        this.repeatStrategy = repeatStrategy;
        this.repeatCache = repeatCache;
        this.adStrategy = adStrategy;
        this.landscapeService = landscapeService;
        this.feedEndListener = feedEndListener;
    }
}
