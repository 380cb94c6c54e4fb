/*
 * Picks the layout inflater for widgets: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise whatever EditorBottomWidget$1.access$600
 * returns.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class WidgetLayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean value = false;
        // Any Throwable while reading the setting leaves value false, so the fallback inflater is
        // used.
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return value
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : EditorBottomWidget$1.access$600(context);
    }
}
