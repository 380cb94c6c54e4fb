/*
 * Static click wrapper for the listener nested in CircleCreateEntranceViewHolder: that listener's
 * handleClick runs first, then ActionLogger.onViewClick receives the same view with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CircleCreateClickLancet {
    /**
     * @see CircleCreateEntranceViewHolder.CircleCreateClickListener
     */
    public static void onClickView(CircleCreateEntranceViewHolder.CircleCreateClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
