/*
 * Always returns false, whatever app bar and tab index are passed.
 */
package com.ss.android.ugc.live.feed.util;

import android.support.design.widget.AppBarLayout;

public class SearchBoxUtils {
    public static boolean showSearchBox(AppBarLayout appBar, int tabIndex) {
        return false;
    }
}
