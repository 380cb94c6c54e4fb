/*
 * Picks which LayoutInflater to use for a context. A true HOOK_LAYOUT_INFLATER setting gives a
 * PrefixedLayoutInflater, and false gives LayoutInflater.from.
 */
package com.ss.android.ugc.live.flame.usersend;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SendInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean useTracing = false;
        // Any Throwable from the setting lookup is swallowed, so the plain inflater is the
        // fallback.
        try {
            useTracing = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // 读取配置失败时使用默认的 LayoutInflater
        }
        return useTracing ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
