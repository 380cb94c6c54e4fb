/*
 * Chooses the LayoutInflater for moment blocks: a LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the one supplied through
 * FeedDetailBlock.FeedItemConsumer.
 */
package com.ss.android.ugc.live.moment.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MomentInflater {
    static LayoutInflater createInflater(Context context) {
        boolean enableHook = false;
        // Any Throwable while reading the setting leaves the flag false, which selects the second
        // inflater.
        try {
            enableHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unavailable: keep the default inflater
        }
        return enableHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : FeedDetailBlock.FeedItemConsumer.access$600(context);
    }
}
