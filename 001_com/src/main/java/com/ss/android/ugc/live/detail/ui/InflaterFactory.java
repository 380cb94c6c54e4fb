/*
 * Chooses the inflater for deferred layouts: the lifecycle async inflater when the hook setting is
 * on, otherwise the standard LayoutInflater.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {

    static LayoutInflater createInflater(Context context) {
        boolean asyncLayoutInflate = false;
        // Any failure reading the setting falls back to the standard inflater.
        try {
            asyncLayoutInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return asyncLayoutInflate ?
                new LifecycleAsyncInflater.a_2(context) : LayoutInflater.from(context);
    }
}
