/*
 * Chooses the LayoutInflater for popup layouts from a quality setting, and uses the context's
 * standard inflater by default.
 */
package com.ss.android.ugc.live.popup.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {

    static LayoutInflater createInflater(Context context) {
        boolean isHook = false;
        try {
            // Any failure reading the setting leaves the flag false, so inflation still works.
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {

        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
