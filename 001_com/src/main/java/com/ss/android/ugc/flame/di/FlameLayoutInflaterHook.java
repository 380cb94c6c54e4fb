/*
 * Chooses a LayoutInflater from the HOOK_LAYOUT_INFLATER quality setting, falling back to the one
 * from FlameViewHolderModule.SendWithdrawFactory.access$600.
 */
package com.ss.android.ugc.flame.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FlameLayoutInflaterHook {
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false, so a Throwable thrown while reading the setting is swallowed and the
        // fallback inflater is returned.
        boolean innerHook = false;
        try {
            innerHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        // innerHook为true，则返回用lifecycle包装的inflater;返回为false则走原方法
        return innerHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlameViewHolderModule.SendWithdrawFactory.access$600(context);
    }
}
