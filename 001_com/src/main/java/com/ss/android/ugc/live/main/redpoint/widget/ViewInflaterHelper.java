/*
 * Picks the LayoutInflater for NoticeCountPopView. It returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * on, and otherwise the standard inflater for the context.
 */
package com.ss.android.ugc.live.main.redpoint.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        // Any throwable while reading the setting leaves hookInflater false, so the standard
        // inflater is used.
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // fall back to the default inflater
        }

        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
