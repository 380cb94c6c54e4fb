/*
 * Pages search result feed items, picks a view type from each item's type, and measures how long
 * each item stays on screen. Attach and detach callbacks feed three maps. visibleSinceTimes holds
 * the time an item came on screen, totalShowDurations adds up time from finished visits, and
 * pendingVisibleItems queues items that attached while the list was hidden from the user.
 * Durations go to MobService when scrolling goes idle, before a refresh, on lifecycle stop and
 * when the list is hidden. Because userVisible starts false, attached items are timed only after
 * onUserVisible(true).
 */
package com.ss.android.ugc.live.search.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.service.MobService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * 搜索结果的adapter
 */

public class SearchResultAdapter extends FactoryPagingAdapter implements LifecycleObserver {
    //各item是否展示在屏幕中
    private HashMap<FeedItem, Long> visibleSinceTimes = new HashMap<>();
    //当前tab切换的item缓存，切回来之后加到visibleSinceTimes上
    private HashMap<FeedItem, Long> pendingVisibleItems;
    //各item的总共展示时长
    private HashMap<FeedItem, Long> totalShowDurations = new HashMap<>();

    /**
     * Receives each reported show duration of at least 50 ms.
     */
    private MobService logger;
    /**
     * While false, attached items are queued instead of timed.
     */
    private boolean userVisible;

    public SearchResultAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, MobService logger) {
        super(new SearchResultAdapter.DiffCallback(), viewHolderFactories);
        this.logger = logger;
    }

    /**
     * Returns false for every pair, so the diff never treats an old and a new item as the same or
     * as unchanged.
     */
    static class DiffCallback extends DiffUtil.ItemCallback<FeedItem> {

        @Override
        public boolean areItemsTheSame(FeedItem a, FeedItem b) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(FeedItem a, FeedItem b) {
            return false;
        }
    }

    public void onRecyclerViewScrollIdle() {
        // Reports the accumulated totals as they are; items still on screen stay in
        // visibleSinceTimes and keep timing.
        flushShowTimes(totalShowDurations, true);

    }

    //上报所有item的展示时长，并清空visibleSinceTimes，totalShowDurations
    private void flushShowTimes(Map<FeedItem, Long> durations, boolean isTotal) {
        // Only the map passed in is cleared. With isTotal false each value is a start time and is
        // turned into elapsed time: an item that started at 1000 and is flushed at 1800 reports
        // 800. A null map does nothing.
        if (durations != null) {
            for (Map.Entry<FeedItem, Long> entry : durations.entrySet()) {
                FeedItem item = entry.getKey();
                long interval = entry.getValue();
                //interval为该item进入屏幕的时间点，所以需要计算到此时的时长
                if (!isTotal && interval > 0) {
                    interval = System.currentTimeMillis() - interval;
                }
                reportShow(item, interval);
            }
            durations.clear();
        }
    }

    /**
     * Maps item.type to a fixed value, and several types share one: 6671, 6674 and 6685 give the
     * same. Any type not listed falls back to the superclass's getNormalViewType.
     */
    protected int resolveLayoutResId(int position, FeedItem item) {
        switch (item.type) {
            case 3:
                return 2131690767;
            case 6666:
            case 6672:
            case 6675:
            case 6676:
            case 6684:
            case 6686:
                return 2131690764;
            case 6667:
                return 2131690766;
            case 6668:
                return 2131690765;
            case 6670:
                return 2131690757;
            case 6671:
                return 2131690756;
            case 6673:
                return 2131690759;
            case 6674:
                return 2131690756;
            case 6678:
                return 2131690755;
            case 6679:
                return 2131690763;
            case 6680:
                return 2131690761;
            case 6681:
                return 2131690752;
            case 6682:
                return 2131690754;
            case 6683:
                return 2131690753;
            case 6685:
                return 2131690756;
            case 6687:
                return 2131690758;
            case 6689:
                return 2131690570;
            case 6690:
                return 2131690569;
            case 7554:
                return 2131690750;
            default:
                return super.getNormalViewType(position, item);
        }
    }

    @Override
    protected int getNormalViewType(int position, Object data) {
        // Every data object is cast to FeedItem, so data of any other class throws
        // ClassCastException.
        return resolveLayoutResId(position, (FeedItem) data);
    }

    @Override
    protected int getEmptyResId() {
        return R.layout.i1c;
    }

    public void beforeRefresh() {
        // Reports the elapsed time of every item in visibleSinceTimes and empties that map;
        // totalShowDurations is left for the next idle flush.
        flushShowTimes(visibleSinceTimes, false);
    }

    /**
     * Runs on ON_STOP of whichever lifecycle this observer is added to; like beforeRefresh, it
     * leaves totalShowDurations unreported.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        //上报当前正在展示的item的时长
        flushShowTimes(visibleSinceTimes, false);
    }

    //记录某个item何时进入屏幕
    private void recordVisible(FeedItem item) {
        // An item already being timed keeps its first start time, so a repeated attach does not
        // restart it.
        if (userVisible) {
            //在前台就直接加到要上报的data里
            if (visibleSinceTimes.get(item) == null) {
                visibleSinceTimes.put(item, System.currentTimeMillis());
            }
        } else {
            //在后台就缓存起来，回到前台再使用
            if (pendingVisibleItems == null) {
                pendingVisibleItems = new HashMap<>();
            }
            // The -1 is only a placeholder; onUserVisible replaces it with the current time.
            pendingVisibleItems.put(item, -1L);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only positions that map into the range from 0 to the mapped item count are recorded, so
        // positions outside the data list are skipped.
        int dataPos = mappingAdapterPos2DataPos(holder.getAdapterPosition());
        if (dataPos >= 0 && dataPos < mappingAdapterPos2DataPos(getItemCount())) {
            recordVisible((FeedItem) getItem(dataPos));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the same range check as attach, so only items that could have been recorded are
        // closed.
        int dataPos = mappingAdapterPos2DataPos(holder.getAdapterPosition());
        if (dataPos >= 0 && dataPos < mappingAdapterPos2DataPos(getItemCount())) {
            recordInvisible((FeedItem) getItem(dataPos));
        }
    }

    /**
     * 记录某个item出屏幕的时间信息到totalShowDurations，并从visibleSinceTimes清除
     */
    private void recordInvisible(FeedItem data) {
        if (data != null) {
            Long timeInterval = null;
            // Items not being timed are ignored, including those still queued in
            // pendingVisibleItems. Example: an item came on screen at 1000 and leaves at 1800,
            // with an earlier total of 300; the stored total becomes 1100 and its start entry is
            // removed.
            if ((timeInterval = visibleSinceTimes.get(data)) != null) {
                long startTime = timeInterval;
                Long totalDurationInterval = null;
                totalDurationInterval = totalShowDurations.get(data);
                long totalDuration = totalDurationInterval == null ? 0 : totalDurationInterval;
                long nowDuration = System.currentTimeMillis() - startTime;
                totalShowDurations.put(data, totalDuration + nowDuration);
                visibleSinceTimes.remove(data);
            }
        }
    }

    private void reportShow(FeedItem item, long nowShowDuration) {
        // Null items and durations under 50 ms are dropped, so a visit from 1000 to 1040 reports
        // nothing.
        if (nowShowDuration < 50 || item == null) {
            return;
        }
        //这里可以直接mob上报
        logger.mobOnVideoShowEvent(item, nowShowDuration);
    }

    /**
     * Becoming hidden reports and clears the running times. Becoming visible starts timing every
     * queued item from the same moment and then drops the queue.
     */
    public void onUserVisible(boolean visible) {
        userVisible = visible;
        if (!visible) {
            flushShowTimes(visibleSinceTimes, false);
        } else if (pendingVisibleItems != null && pendingVisibleItems.size() != 0) {
            //如果在后台会累计，回到前台后需要把缓存的data加入到visibleSinceTimes中
            long now = System.currentTimeMillis();
            for (Map.Entry<FeedItem, Long> item : pendingVisibleItems.entrySet()) {
                FeedItem data = item.getKey();
                visibleSinceTimes.put(data, now);
            }
            pendingVisibleItems.clear();
            pendingVisibleItems = null;
        }
    }
}
