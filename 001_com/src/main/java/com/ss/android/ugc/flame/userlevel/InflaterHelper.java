/*
 * Chooses the LayoutInflater: a prefixed lifecycle async inflater when the quality setting is on,
 * otherwise LayoutInflater.from for the context.
 */
package com.ss.android.ugc.flame.userlevel;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {

    static LayoutInflater createInflater(Context context) {
        // 根据设置决定是否使用 LifecycleAsyncInflater
        boolean enable = false;
        // Any Throwable while reading the setting is swallowed and leaves enable false, falling
        // back to the platform inflater.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) { }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
