package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the listener's own click body first, then records the click with ActionLogger.
 */
public class DraftClickLancet {
    /**
     *
     * @param _this:the this of hook class
     * @param view:the target View
     */
    public static void onClickView(DraftWidget$1 _this, View view) {
        _this.onClickBody(view);
        ActionLogger.onViewClick(view,false);
    }
}
