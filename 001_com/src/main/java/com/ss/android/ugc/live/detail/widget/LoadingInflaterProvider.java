/*
 * Chooses the layout inflater for a context: the prefixed lifecycle-async inflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the one obtained from LiveLoadingAnimView.
 */
package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * 用于判断是否启用异步LayoutInflater
 */
public class LoadingInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean isHookInflater = false;
        // Any Throwable while reading the setting leaves the flag false, so the fallback inflater
        // is returned.
        try {
            isHookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return isHookInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LiveLoadingAnimView.access$600(context);
    }
}
