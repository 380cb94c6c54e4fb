/*
 * Makes the same choice as EntryInflaterProvider: the prefixed inflater when HOOK_LAYOUT_INFLATER
 * is true, otherwise LayoutInflater.from. UserHonorEntryView inflates its layout through it.
 */
package com.bytedance.android.livesdk.gift.effect.entry.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GiftInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean isEnable = false;

        // Catching Throwable keeps a broken or unavailable setting from propagating; isEnable then
        // stays false.
        try {
            isEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ex) {
            // fall back to the default inflater
        }

        if (isEnable)
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);

        return LayoutInflater.from(context);
    }
}
