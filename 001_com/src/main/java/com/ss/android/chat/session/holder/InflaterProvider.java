/*
 * Returns the LayoutInflater for a context: LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting reads true, otherwise whatever
 * CreateGroupHolder.Creator.createView returns.
 */
package com.ss.android.chat.session.holder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;

        // Any Throwable while reading the setting, such as a null Boolean being unboxed, leaves
        // hook false and so picks the fallback inflater.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            // fall back to the default inflater
        }

        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        return CreateGroupHolder.Creator.createView(context);
    }
}
