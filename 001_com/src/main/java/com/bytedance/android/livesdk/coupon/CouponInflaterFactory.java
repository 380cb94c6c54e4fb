/*
 * Picks a layout inflater for a context: the prefixed async inflater when the HOOK_LAYOUT_INFLATER
 * setting is on, otherwise the one from LiveCouponInflater.from.
 */
package com.bytedance.android.livesdk.coupon;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CouponInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook = false;
        // Any error while reading the setting leaves hook false, so the fallback inflater is used.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {}

        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LiveCouponInflater.from(context);
        }
    }
}
