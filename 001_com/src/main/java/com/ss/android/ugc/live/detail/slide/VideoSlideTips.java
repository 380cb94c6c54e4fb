/*
 * Decides which onboarding hints the video detail page may show and records each showing in
 * SharedPreferences. The constructor loads flags from "detail_visit_cache", the can* methods read
 * them, and the save* methods write false back and clear the cached value, so a hint is used up.
 * The two up-slide hints are SlideTipState objects with their own keys. onEnterDetail sets the
 * feed key and the push flag that showPushSlideTips and vvNoClick read.
 */
package com.ss.android.ugc.live.detail.slide;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class VideoSlideTips {
    /**
     * Compared by reference with SINGLE_WITH_ID; it stays null until onEnterDetail runs, and null
     * counts as a non-single feed.
     */
    private FeedDataKey feedData;
    private long detailEnterTime;
    private boolean pushEntry;
    /**
     * These key strings are the stored preference names, so renaming one discards the count and
     * time already saved for that hint.
     */
    private SlideTipState upSlideTips = new SlideTipState("show_up_slide_tip", "show_up_slide_tip_count", "show_up_slide_tip_last_time");
    private SlideTipState oneDrawUpSlideTips = new SlideTipState("one_draw_show_up_slide_tip", "one_drawshow_up_slide_tip_count", "one_drawshow_up_slide_tip_last_time");
    /**
     * Despite the names, these are true while the hint may still appear, and they become false
     * once it has been saved as shown.
     */
    private boolean doubleClickDiggEffectShown;
    private boolean doubleClickDiggTipShown;
    private boolean leftSlideTipShown;
    /**
     * setHasMoreItemLoaded(false) hides both up-slide hints whatever their stored state.
     */
    private boolean hasMoreItemLoaded = true;

    public boolean canShowVideoLeftSlideTips() {
        return leftSlideTipShown;
    }

    /**
     * Both must still be pending, so after saveShowDoubleClickDiggEffect this returns false even
     * if the tip was never shown.
     */
    public boolean canShowDoubleClickDiggTips() {
        return doubleClickDiggEffectShown && doubleClickDiggTipShown;
    }

    public boolean canShowOneDrawVideoUpSlideTips() {
        return oneDrawUpSlideTips.canShowVideoUpSlideTips() && hasMoreItemLoaded;
    }

    public boolean canShowVideoUpSlideTips() {
        return upSlideTips.canShowVideoUpSlideTips() && hasMoreItemLoaded;
    }

    /**
     * Reads the stored preference on every call instead of the cached field.
     */
    public boolean canShowDoubleClickDiggEffect() {
        return ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0).getBoolean("show_double_click_dig_effect", true);
    }

    public void saveLastUpDownTime() {
        upSlideTips.saveLastUpDownTime();
    }

    public void saveOneDrawLastUpDownTime() {
        oneDrawUpSlideTips.saveLastUpDownTime();
    }

    public void saveShowOneDrawVideoUpSlideTipsStatus() {
        oneDrawUpSlideTips.saveShowVideoUpSlideTipsStatus();
    }

    public void saveShowVideoUpSlideTipsStatus() {
        upSlideTips.saveShowVideoUpSlideTipsStatus();
    }

    public void saveShowDoubleClickDiggEffect() {
        Editor edit = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0).edit();
        edit.putBoolean("show_double_click_dig_effect", false);
        SharedPrefsEditorCompat.apply(edit);
        doubleClickDiggEffectShown = false;
    }

    public void saveShowDoubleClickDiggTipsStatus() {
        Editor edit = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0).edit();
        edit.putBoolean("show_double_click_dig_tip", false);
        SharedPrefsEditorCompat.apply(edit);
        doubleClickDiggTipShown = false;
    }

    public void saveShowVideoLeftSlideTipsStatus() {
        Editor edit = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0).edit();
        edit.putBoolean("show_left_profile_tip", false);
        SharedPrefsEditorCompat.apply(edit);
        leftSlideTipShown = false;
    }

    VideoSlideTips() {
        // Keys that were never written default to true, so every hint starts out showable.
        SharedPreferences visitCache = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0);
        leftSlideTipShown = visitCache.getBoolean("show_left_profile_tip", true);
        doubleClickDiggTipShown = visitCache.getBoolean("show_double_click_dig_tip", true);
        doubleClickDiggEffectShown = visitCache.getBoolean("show_double_click_dig_effect", true);
    }

    public boolean showPushSlideTips() {
        // Shown at most once per 24 hours (86400000 ms) and at most three times in all; a true
        // result also records the showing.
        if (pushEntry) {
            SharedPreferences visitCache = ResourceUtils.getContext().getSharedPreferences("detail-tips-cache", 0);
            long time = visitCache.getLong("push_slide_tips_pre_time", 0);
            if (System.currentTimeMillis() - time >= 86400000) {
                // Example: a total of 2 and a last showing 25 hours ago write a total of 3 and the
                // current time, then return true; from then on the method returns false.
                int totalNum = visitCache.getInt("push_slide_total_num", 0);
                if (totalNum < 3) {
                    Editor editor = visitCache.edit();
                    totalNum++;
                    editor.putInt("push_slide_total_num", totalNum);
                    editor.putLong("push_slide_tips_pre_time", System.currentTimeMillis());
                    SharedPrefsEditorCompat.apply(editor);
                    return true;
                }
            }
        }
        return false;
    }

    public void setHasMoreItemLoaded(boolean hasMoreItemLoaded) {
        this.hasMoreItemLoaded = hasMoreItemLoaded;
    }

    public void vvNoClick(boolean moreReturned, long feedId) {
        // Only the last recorded id is compared, so a repeat of the same feedId adds nothing, but
        // alternating ids each count.
        if (!moreReturned && this.feedData != FeedDataManager.FeedDataKeys.SINGLE_WITH_ID) {
            SharedPreferences localStore = ResourceUtils.getContext().getSharedPreferences("detail-tips-cache", 0);
            if (localStore.getLong("video_vv_end_id", 0) != feedId) {
                int vvEndCount = localStore.getInt("video_vv_count", 0);
                // A write happens while the stored count is 0, 1 or 2, so the count stops at 3.
                if (vvEndCount <= 2) {
                    Editor editor = localStore.edit();
                    editor.putInt("video_vv_count", vvEndCount + 1);
                    editor.putLong("video_vv_end_id", feedId);
                    SharedPrefsEditorCompat.apply(editor);
                }
            }
        }
    }

    public void onEnterDetail(FeedDataKey feedData, long enterDetailTime, boolean isPushEntry) {
        this.feedData = feedData;
        this.pushEntry = isPushEntry;
        if (feedData != FeedDataManager.FeedDataKeys.SINGLE_WITH_ID) {
            this.detailEnterTime = enterDetailTime;
        }
    }

    /**
     * shouldShow is computed once in the constructor and after that can only drop to false; it is
     * never read again from preferences.
     */
    private static class SlideTipState implements UpSlideTipsPolicy {
        private String countKey;
        private String key;
        private boolean shouldShow;
        private String timeKey;
        /**
         * Field initializers run before the constructor body, so this field is set when the
         * constructor calls isUpSlideTipEnabled.
         */
        private SharedPreferences visitCache = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0);

        @Override
        public boolean canShowVideoUpSlideTips() {
            return this.shouldShow;
        }

        private boolean isUpSlideTipEnabled() {
            // The stored flag turns false once the hint has been shown twice.
            return this.visitCache.getBoolean(this.key, true) && isIntervalElapsed();
        }

        // The configured interval is in days.
        private boolean isIntervalElapsed() {
            SharedPreferences cache = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0);
            long lastShowTime = cache.getLong(this.timeKey, 0);
            // A stored time of 0 means the hint was never shown, and that always passes. The long
            // literal keeps the product in long; for example, a 3-day setting needs 259,200,000
            // ms, so a hint shown 2 days ago fails.
            return lastShowTime != 0 ? System.currentTimeMillis() - lastShowTime >= SettingKeys2.VIDEO_SCROLL_GUIDE_INTERVAL_LIMIT_DAY.getValue().intValue() * 86400000L : true;
        }

        @Override
        public void saveLastUpDownTime() {
            // Stamps the time and hides the hint for this instance without changing the count; a
            // later instance shows it again once the interval has passed.
            if (this.shouldShow) {
                Editor editor = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0).edit();
                editor.putLong(this.timeKey, System.currentTimeMillis());
                SharedPrefsEditorCompat.apply(editor);
                this.shouldShow = false;
            }
        }

        @Override
        public void saveShowVideoUpSlideTipsStatus() {
            if (canShowVideoUpSlideTips()) {
                SharedPreferences sp = ResourceUtils.getContext().getSharedPreferences("detail_visit_cache", 0);
                // Example: the first showing takes the count from 0 to 1 and the hint stays
                // showable; the second reaches the cap of 2 and writes the flag false for good.
                int count = sp.getInt(this.countKey, 0);
                count++;
                if (count > 2) {
                    count = 2;
                }
                Editor editor = sp.edit();
                editor.putInt(this.countKey, count);
                editor.putLong(this.timeKey, System.currentTimeMillis());
                if (count >= 2) {
                    editor.putBoolean(this.key, false);
                    this.shouldShow = false;
                }
                SharedPrefsEditorCompat.apply(editor);
            }
        }

        SlideTipState(String key, String countKey, String timeKey) {
            this.key = key;
            this.countKey = countKey;
            this.timeKey = timeKey;
            this.shouldShow = isUpSlideTipEnabled();
        }
    }

    public interface LeftSlideTipsChecker {
        boolean canShowLeftSlideTips();
    }

    public interface UpSlideTipsPolicy {
        boolean canShowVideoUpSlideTips();

        void saveLastUpDownTime();

        void saveShowVideoUpSlideTipsStatus();
    }
}
