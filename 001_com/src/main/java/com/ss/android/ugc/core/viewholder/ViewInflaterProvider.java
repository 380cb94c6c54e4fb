package com.ss.android.ugc.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterProvider {
    /**
     * Any Throwable while reading the setting falls back to the plain inflater.
     */
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;

        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
        }

        LayoutInflater inflater;
        if (hookInflater) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = LayoutInflater.from(context);
        }

        return inflater;
    }
}
