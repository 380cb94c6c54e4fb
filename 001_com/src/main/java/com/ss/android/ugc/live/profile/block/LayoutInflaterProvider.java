/*
 * Chooses a LayoutInflater for a context. When the HOOK_LAYOUT_INFLATER quality setting reads
 * true, it builds a LifecycleAsyncInflater.PrefixedLayoutInflater. When the setting is false, or
 * cannot be read, it uses the one returned by UserRocketFansGroupBlock.access$600.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean isHook = false;
        try{
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch (Throwable tr){
            // keep the default inflater when the setting can't be read
        }
        return isHook?new LifecycleAsyncInflater.PrefixedLayoutInflater(context): UserRocketFansGroupBlock.access$600(context);
    }
}
