/*
 * Picks the layout inflater for the POI video detail blocks from a quality setting, and falls back
 * to the default inflater whenever the setting is off or cannot be read.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean enabled = false;
        try {
            // A null setting value also lands in the catch, because booleanValue() on null throws,
            // so enabled stays false.
            enabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            // Setting unavailable: fall back to the default inflater.
        }
        if (enabled) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return PoiVideoDetailBlock.MediaConsumer.createDefaultLayoutInflater(context);
        }
    }
}
