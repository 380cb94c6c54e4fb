/*
 * Picks the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER is on, otherwise whatever InfoStickerPagerWidget.access$600 returns.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PagerLayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        // Use the lifecycle-aware inflater when the quality setting enables it.
        boolean enable = false;
        // Any Throwable while reading the setting leaves enable false, so a failed lookup falls
        // back instead of crashing inflation.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : InfoStickerPagerWidget.access$600(context);
    }
}
