/*
 * Runs FollowClickListener's handleClick first, then passes the same clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowClickLancet {
    /**
     * @see FollowClickListener
     */
    public static void onClickView(FollowClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
