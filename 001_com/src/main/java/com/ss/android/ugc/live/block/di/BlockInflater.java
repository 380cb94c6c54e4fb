/*
 * Chooses the LayoutInflater used for block rows. It returns the prefixed inflater when the
 * HOOK_LAYOUT_INFLATER setting is on, and the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.block.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BlockInflater {
    static LayoutInflater createInflater(Context context) {
        boolean shouldHookFactory;
        try {
            shouldHookFactory = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            shouldHookFactory = false;
        }
        return shouldHookFactory ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                LayoutInflater.from(context);
    }
}
