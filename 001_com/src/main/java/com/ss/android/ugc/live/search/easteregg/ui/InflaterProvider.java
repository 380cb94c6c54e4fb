/*
 * Picks the layout inflater for the easter egg dialog: the lifecycle-aware prefixed async inflater
 * when a quality setting asks for it, otherwise the standard inflater for the context.
 */
package com.ss.android.ugc.live.search.easteregg.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean isAsyncInflate = false;
        try {
            // Any failure while reading the setting leaves the flag false, which falls back to the
            // standard inflater.
            isAsyncInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        LayoutInflater inflater = isAsyncInflate ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
        return inflater;
    }
}
