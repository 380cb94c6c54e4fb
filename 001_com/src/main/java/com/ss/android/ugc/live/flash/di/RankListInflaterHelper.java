/*
 * Supplies the LayoutInflater for rank list rows. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is on, and LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.flash.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class RankListInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean useCorrect = false;
        // The catch covers every Throwable, so a failed read falls back to the plain inflater.
        try {
            useCorrect = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // 读取配置失败时使用默认的 LayoutInflater
        }
        return useCorrect ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
