/*
 * Chooses the LayoutInflater for a context. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is true, and otherwise the standard inflater from
 * LayoutInflater.from.
 */
package com.ss.android.ugc.live.flame.usergrade.icon;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    static LayoutInflater createInflater(Context context){
        boolean useTracing = false;
        // Throwable is caught, not just Exception, so even an Error while reading leaves
        // useTracing false.
        try {
            useTracing = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // 读取配置失败时使用默认的 LayoutInflater
        }
        return useTracing ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
