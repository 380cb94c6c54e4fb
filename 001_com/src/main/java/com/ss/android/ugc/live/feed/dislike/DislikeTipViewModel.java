/*
 * Decides whether a dislike tip should appear after the user scrolls a grid feed. A scroll start
 * records the last visible item as a baseline. A scroll stop measures how far the last visible
 * position moved and offers that count to two guides: the video guide first, and the refresh guide
 * only if the first returns no text. A baseline of -1 means none is held.
 */
package com.ss.android.ugc.live.feed.dislike;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public class DislikeTipViewModel  extends RxViewModel{

    /**
     * Set to -1 by onLeave and after any tip is produced; while a baseline is held, later scroll
     * starts do not replace it.
     */
    private int lastVisibleIndex;

    private final DislikeGuide primaryTip;
    private final DislikeGuide refreshTip;

    public DislikeTipViewModel(TabRepository tabRepo, long channelId) {
        this.primaryTip = new DislikeVideoGuide(tabRepo, channelId);
        this.refreshTip = new RefreshDislikeGuide(channelId);
    }


    public void onLeave() {
        lastVisibleIndex = -1;
    }

    private boolean isTipEnabled() {
        return primaryTip.enable() || refreshTip.enable();
    }

    public void onRefrshClick(long channelId) {
        refreshTip.onAction(channelId);
    }

    public void onScrollStart(RecyclerView recycler) {
        if (!isTipEnabled() || lastVisibleIndex != -1) return;
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            lastVisibleIndex = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)[0];
        } else if (lm instanceof GridLayoutManager) {
            lastVisibleIndex = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        }
    }

    public String onScrollStop(RecyclerView recycler) {
        if (!isTipEnabled()) {
            return "";
        }
        if (lastVisibleIndex == -1) {
            return "";
        }
        String tip = "";
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        int newLastVisible = -1;
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] pos = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            // Only the second span's last visible position is used; with a single span
            // newLastVisible stays -1 and the diff is 0.
            if (pos.length > 1) {
                newLastVisible = pos[1];
            }
        } else if (lm instanceof GridLayoutManager) {
            newLastVisible = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        }
        int diff = 0;
        // A non-positive position yields diff 0. Because the baseline survives stops that produce
        // no tip, diffs are measured from it each time: baseline 10 and stops at 25 then 40 pass
        // 15 then 30.
        if(newLastVisible > 0){
            diff = newLastVisible - lastVisibleIndex;
        }
        tip = primaryTip.consumeScroll(diff);
        if (TextUtils.isEmpty(tip)) {
            tip = refreshTip.consumeScroll(diff);
        }
        // Clearing the baseline lets the next scroll start record a fresh one.
        if (!TextUtils.isEmpty(tip)) {
            lastVisibleIndex = -1;
        }
        return tip;
    }
}
