/*
 * Calls the selector target's own click method on the view first, then reports the same click to
 * ActionLogger with false.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHook{

    public static void onClickView(SelectorDialog.MultiLevelSelectorClickTarget target, View view) {
        target.MultiLevelSelector$onCreate$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
