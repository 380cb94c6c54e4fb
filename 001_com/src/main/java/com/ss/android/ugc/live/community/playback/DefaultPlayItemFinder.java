/*
 * Picks which registered video item should play by scoring each one against the on-screen visible
 * rectangle. Each item becomes a candidate holding the visible part of its location, the ratio of
 * that part to the item's full size, and the gap from that part to the vertical screen centre.
 * Candidates at or below 20 percent visible are dropped, the rest are sorted, and the last one is
 * returned, or null when none qualify.
 */
package com.ss.android.ugc.live.community.playback;

import android.graphics.Rect;

import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.playback.core.VideoPlayItem;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DefaultPlayItemFinder implements VideoViewStrategy {

    @Override
    public VideoPlayItem getPlayItem(int scrollState, Rect visibleRect, Collection<VideoPlayItem> observers) {
        List<CandidateItem> candidates = new ArrayList<>();
        for (VideoPlayItem item : observers) {
            CandidateItem candidateItem = new CandidateItem(visibleRect, item, scrollState);
            if (candidateItem.isValid()) {
                candidates.add(candidateItem);
            }
        }
        final VideoPlayItem item;
        if (candidates.size() > 0) {
            // The sort is ascending, so the preferred candidate ends up at the end and the last
            // element is taken.
            Collections.sort(candidates);
            item = candidates.get(candidates.size() - 1).item;
        } else {
            item = null;
        }
        return item;

    }

    private static class CandidateItem implements Comparable<CandidateItem> {
        public final VideoPlayItem item;
        private final Rect rect;
        private final float percent;
        private final int toCenterY;
        private final int scrollState;

        public boolean isValid() {
            return percent > 0.2;
        }

        private int distanceToCenter() {
            int centerY = ResourceUtils.getScreenHeight() / 2;
            // Zero when the visible area straddles the centre line; for example, on a screen 2000
            // high the centre is 1000, and a rect with top 1200 gives 200.
            if (rect.top > centerY) {
                return rect.top - centerY;
            } else if (rect.bottom < centerY) {
                return centerY - rect.bottom;
            }
            return 0;
        }

        private float visibleRatio() {
            if (item.getWidth() > 0 && item.getHeight() > 0 && rect.width() > 0 && rect.height() > 0) {
                // Visible area over full item area; for example, 500x300 visible of a 500x600 item
                // gives 0.5. Any zero size gives 0, which then fails isValid.
                return 1.0f * (rect.width() * rect.height()) / (item.getWidth() * item.getHeight());
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "rect=" + rect +
                    ", item=" + item +
                    ", percent=" + percent +
                    ", toCenterY=" + toCenterY +
                    ", state=" + scrollState +
                    '}';
        }

        @Override
        public int compareTo(CandidateItem another) {
            // A result of 1 places this candidate later in the sort, closer to being chosen; -1
            // places it earlier.
            int i = 1;
            if (item.isPlaying() && percent > 0.8) {
                // 正在播放并且当前可见比率超过一定比例就优先
            } else if (another.item.isPlaying() && another.percent > 0.8) {
                i = -1;
            } else if (percent > another.percent) { // 优先选择可见比例大的
            } else if (percent < another.percent) {
                i = -1;
            } else if (toCenterY <= another.toCenterY) { // 可见比例一致时，距离屏幕中间较近的排在前面
                i = -1;
            }

            return i;
        }

        private CandidateItem(Rect visibleRect, VideoPlayItem item, int scrollState) {
            super();
            this.item = item;
            this.scrollState = scrollState;
            this.rect = item.getLocation();
            // The location is clipped to the visible rectangle before percent and toCenterY are
            // computed, so both describe only the clipped rect.
            rect.intersect(visibleRect);
            this.percent = visibleRatio();
            this.toCenterY = distanceToCenter();
        }
    }
}
