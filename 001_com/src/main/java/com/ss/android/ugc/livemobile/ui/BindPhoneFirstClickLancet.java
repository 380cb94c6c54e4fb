/*
 * Runs the BindPhoneFragment$1$1 click handler first, then reports the click through ActionLogger.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BindPhoneFirstClickLancet {
    public static void onClickView(BindPhoneFragment$1$1 instance, View view) {
        instance.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
