package com.bytedance.android.livesdk.coupon;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The click is reported only if the original handler returns without throwing.
 */
public class LiveCouponWidgetLancet {
    // Runs the widget's original click handler, then reports the click.
    public static void onClickView(LiveCouponWidget widget, View v) {
        widget.originalOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
