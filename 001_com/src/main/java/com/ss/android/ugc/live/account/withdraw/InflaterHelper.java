/*
 * Chooses the LayoutInflater used for withdraw-account rows.
 */
package com.ss.android.ugc.live.account.withdraw;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    // Uses the lifecycle-aware inflater when the quality setting enables it, else the plain one.
    static LayoutInflater createInflater(Context context){
        boolean isHookLayoutInflater;
        // Any Throwable from reading the setting, not only exceptions, turns into false, so a
        // failed read yields LayoutInflater.from instead of crashing.
        try {
            isHookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            isHookLayoutInflater = false;
        }
        return isHookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context):
                LayoutInflater.from(context);
    }
}
