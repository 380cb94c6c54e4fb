/*
 * Tracks how far a feed grid has scrolled from a remembered item position and reports when that
 * distance reaches a configured threshold. lastVisiblePosition is the shared state, with -1
 * meaning no baseline: onScrollStart sets one only then, itemConsumption overwrites it, and
 * onLeave clears it. onScrollStop compares the current last visible item with the baseline and,
 * only for feed type 6, returns true and moves the baseline forward once the threshold is met.
 * Only staggered and grid layout managers are read; any other leaves the position at -1.
 */
package com.ss.android.ugc.live.feed.consume;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.feed.model.AlertSettings;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class ConsumeViewModel extends RxViewModel {
    /**
     * Compared with 6 in onScrollStop; any other value makes onScrollStop return false.
     */
    private long feedType;

    private int lastVisiblePosition = -1;

    public void onLeave() {
        lastVisiblePosition = -1;
    }

    public ConsumeViewModel(long feedType) {
        this.feedType = feedType;
    }

    public void itemConsumption(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int position = -1;
        // For a staggered grid the second span's last visible item is used, so a single-span
        // layout leaves position at -1.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);

            if (positions.length > 1) {
                position = positions[1];
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        lastVisiblePosition = position;

    }

    public void onScrollStart(RecyclerView recyclerView) {
        // Only the first scroll after a reset records a baseline, from the first span's entry;
        // later starts keep the older one, so distance builds up across several scrolls.
        if (lastVisiblePosition == -1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                lastVisiblePosition = positions[0];
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
    }

    public boolean onScrollStop(RecyclerView recyclerView) {
        boolean exceeds = false;

        if (lastVisiblePosition != -1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int position = -1;
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);

                if (positions.length > 1) {
                    position = positions[1];
                }
            } else if (layoutManager instanceof GridLayoutManager) {
                position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            boolean videoStream = feedType == 6;
            // Example: baseline 4, current 10 and threshold 5 give distance 6, so true is returned
            // and the baseline becomes 10; below the threshold the baseline is kept.
            if (exceedsScrollThreshold(position, lastVisiblePosition) && videoStream) {
                exceeds = true;
                lastVisiblePosition = position;
            }
        }

        return exceeds;
    }

    /**
     * Arguments arrive as (current, baseline); distance is current minus baseline, left at 0 when
     * current is 0 or less, and a null settings value returns false.
     */
    private boolean exceedsScrollThreshold(int lastPosition, int currentPosition) {
        int scrollDistance = 0;
        if (lastPosition > 0) {
            scrollDistance = lastPosition - currentPosition;
        }
        AlertSettings alertSettings = SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue();
        return alertSettings != null && scrollDistance >= alertSettings.getFeedVideoInternal();
    }
}
