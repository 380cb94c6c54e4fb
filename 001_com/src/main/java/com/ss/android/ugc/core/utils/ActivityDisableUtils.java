package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ss.android.ugc.core.setting.SettingKey;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Slide-to-finish: an activity can be closed by sliding its content to the side, unless it has
 * been disabled here (full-screen players, pages that scroll sideways themselves).
 */
public final class ActivityDisableUtils {

    public static final SettingKey<Boolean> ENABLE_SLIDE_FINISH =
            new SettingKey<>("enable_slide_finish", false).panel("是否开启侧滑关闭页面", false);

    private static final Map<Activity, Boolean> DISABLED =
            Collections.synchronizedMap(new WeakHashMap<Activity, Boolean>());

    private ActivityDisableUtils() {
    }

    /** Turns slide-to-finish off for this activity. */
    public static void disable(Activity activity) {
        if (activity != null) {
            DISABLED.put(activity, Boolean.TRUE);
        }
    }

    public static boolean isSlideFinishEnabled(Activity activity) {
        return activity != null && Boolean.TRUE.equals(ENABLE_SLIDE_FINISH.getValue())
                && !DISABLED.containsKey(activity);
    }

    /** Puts a content that a slide has moved back in place. */
    public static void resetContent(Activity activity) {
        if (activity != null) {
            resetContent(activity.getWindow());
        }
    }

    public static void resetContent(Dialog dialog) {
        if (dialog != null) {
            resetContent(dialog.getWindow());
        }
    }

    private static void resetContent(Window window) {
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View child = ((ViewGroup) content).getChildAt(0);
            child.setTranslationX(0f);
            child.setTranslationY(0f);
        }
        if (content != null) {
            content.setTranslationX(0f);
        }
    }

    /**
     * Lets the parents of a pager take touches again once the pager rests on its first page, so a
     * slide from there reaches slide-to-finish.
     */
    public static class PageChangeTracker extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;

        public PageChangeTracker(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == 0 && positionOffset == 0 && viewPager != null && viewPager.getParent() != null) {
                viewPager.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
