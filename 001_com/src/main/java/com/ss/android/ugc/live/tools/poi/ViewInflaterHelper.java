/*
 * Chooses the inflater for the status views. It returns a prefixed inflater when the
 * HOOK_LAYOUT_INFLATER setting is true, and the platform default otherwise; any failure while
 * reading the setting also falls back to the default.
 */
package com.ss.android.ugc.live.tools.poi;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hasSetting = false;
        try {
            hasSetting =
                    QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        return hasSetting ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
