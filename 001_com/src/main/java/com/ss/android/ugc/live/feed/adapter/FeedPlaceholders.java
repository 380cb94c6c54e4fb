package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Drawable;

import com.ss.android.ugc.live.ad.adapter.AdStyle;

/**
 * The drawable shown behind a feed cover while it loads: the cover's average color, the shared
 * default when the color is missing or unreadable. One cache serves feed and ad covers.
 */
public class FeedPlaceholders {
    public static Drawable getPlaceholderColor(String avgColor) {
        return AdStyle.getPlaceholderColor(avgColor);
    }
}
