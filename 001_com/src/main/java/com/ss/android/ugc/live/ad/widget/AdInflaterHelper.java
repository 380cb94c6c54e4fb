/*
 * Chooses a layout inflater from the HOOK_LAYOUT_INFLATER setting. It returns
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the setting is on and the result of
 * DetailBottomADActionView.access$600 when it is off.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AdInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hook_layout_inflater_enable = false;
        try {
            // Any failure while reading the setting leaves the flag off.
            hook_layout_inflater_enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        LayoutInflater layoutInflater = hook_layout_inflater_enable
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : DetailBottomADActionView.access$600(context);
        return layoutInflater;
    }
}
