/*
 * Runs a circle click listener's own handling first, then passes the same clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleClickLancet {
    /**
     * @see CircleClickListener
     */
    public static void onClickView(CircleClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
