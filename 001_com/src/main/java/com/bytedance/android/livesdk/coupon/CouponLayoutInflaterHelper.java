/*
 * Chooses a layout inflater from the HOOK_LAYOUT_INFLATER setting. It also offers a click hook
 * that runs a coupon view's own handler before logging the click.
 */
package com.bytedance.android.livesdk.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CouponLayoutInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook = false;
        // A failure while reading the setting counts as off, so LiveCouponView.from is returned.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {}

        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LiveCouponView.from(context);
        }
    }

    // Runs the view's original click handler, then reports the click.
    public static void onClickView(LiveCouponView view, View v) {
        view.originalOnClick(v);
        // If originalOnClick throws, this report is skipped.
        ActionLogger.onViewClick(v, false);
    }
}
