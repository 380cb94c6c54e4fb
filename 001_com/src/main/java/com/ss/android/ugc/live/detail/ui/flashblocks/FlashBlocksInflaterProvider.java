/*
 * Selects the inflater for the given Context. A true HOOK_LAYOUT_INFLATER yields a new
 * LifecycleAsyncInflater.PrefixedLayoutInflater; false falls back to
 * FlashReceiveBlock.inflaterFrom.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FlashBlocksInflaterProvider {
    static LayoutInflater createInflater(Context context){
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // keep the default inflater if the setting can't be read
        }
        // The hooked branch builds a new inflater on every call, and this method keeps no result
        // between calls.
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlashReceiveBlock.inflaterFrom(context);
    }
}
