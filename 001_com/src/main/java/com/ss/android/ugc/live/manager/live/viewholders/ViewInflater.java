/*
 * Chooses the LayoutInflater for list rows: a prefixed inflater when the HOOK_LAYOUT_INFLATER
 * quality setting is on, otherwise the context's standard one.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
