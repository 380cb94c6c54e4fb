/*
 * Chooses the inflater for ChatGuideDialog's layout: a prefixed inflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the context's standard inflater.
 */
package com.ss.android.chat.message.guide;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GuideLayoutInflater {
    static LayoutInflater createInflater(Context context) {
        LayoutInflater inflater;
        boolean hookLayoutInflater = false;
        // If reading the setting throws anything, the flag stays false and the standard inflater
        // is used.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            //ignored
        }
        if (hookLayoutInflater) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = LayoutInflater.from(context);
        }

        return inflater;
    }
}
