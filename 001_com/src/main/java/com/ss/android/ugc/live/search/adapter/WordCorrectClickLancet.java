/*
 * Its onClickView takes only a RightQueryClickListener: it runs that listener's handleClick, then
 * ActionLogger.onViewClick with the view and false.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class WordCorrectClickLancet {
    /**
     * @see RightQueryClickListener
     */
    public static void onClickView(RightQueryClickListener $this, View target) {
        $this.handleClick(target);
        ActionLogger.onViewClick(target, false);
    }
}
