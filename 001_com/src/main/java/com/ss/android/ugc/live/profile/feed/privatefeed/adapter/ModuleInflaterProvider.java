/*
 * Chooses the layout inflater for the private video cells built by the module's factory. It reads
 * HOOK_LAYOUT_INFLATER and returns a PrefixedLayoutInflater when the setting is on, or the
 * platform inflater otherwise.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ModuleInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean canHook = false;
        // A setting that throws on read is treated as off.
        try {
            canHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // ignore
        }
        return canHook? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
