/*
 * Declares a per-feed cache, keyed by FeedDataKey, for two kinds of ad data: a map from string ids
 * to play state, and landscape item ids stored by list position. PlayState is a plain mutable
 * holder. It records whether an item played, its play time, the last break point, and whether an
 * effective-play report has already been made.
 */
package com.ss.android.ugc.live.feed.ad;

import android.util.SparseArray;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

import java.util.Map;

public interface FeedAdCache {

    class PlayState {
        private boolean played;
        private long playTime;
        // 上次播放断点
        private long lastBreakDuration;
        // 是否已有达到有效播放的上报
        private boolean effectiveReport;

        public long getLastBreakDuration() {
            return lastBreakDuration;
        }

        public long getPlayTime() {
            return playTime;
        }

        public boolean isEffectiveReport() {
            return effectiveReport;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setEffectiveReport(boolean effectiveReport) {
            this.effectiveReport = effectiveReport;
        }

        public void setLastBreakDuration(long lastBreakDuration) {
            this.lastBreakDuration = lastBreakDuration;
        }

        public void setPlayTime(long playTime) {
            this.playTime = playTime;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }
    }

    SparseArray<String> getFeedLandscapeItems(FeedDataKey key);

    Map<String, PlayState> getFeedPlayableItems(FeedDataKey key);

    void setFeedPlayableItems(FeedDataKey key, Map<String, PlayState> items);

    void addFeedLandscapeItem(FeedDataKey key, int position, String mixId);
}
