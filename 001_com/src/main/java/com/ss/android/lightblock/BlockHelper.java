/*
 * Static helpers for BlockManager: choosing a layout inflater from a quality setting, and running
 * destroy logic before handing the destroyed manager to LeakWatcher.
 */
package com.ss.android.lightblock;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.leak.LeakWatcher;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BlockHelper {

    static LayoutInflater createInflater(Context context) {
        boolean inflaterHookEnable = false;
        try {
            // Any failure reading the setting leaves the plain platform inflater in use.
            inflaterHookEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return inflaterHookEnable ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    public static void com_ss_android_ugc_live_lancet_LeakCanaryLancet_onBlockManagerDestroy(BlockManager target) {
        // Destroy runs before the watch call, which is labelled by simple class name.
        target.BlockManager__onDestroy$___twin___();
        LeakWatcher.inst().watch(target, target.getClass().getSimpleName());
    }
}
