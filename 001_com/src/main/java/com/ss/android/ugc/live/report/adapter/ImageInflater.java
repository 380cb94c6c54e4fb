/*
 * Picks the LayoutInflater for the image grid's tiles: a new PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting reads true, otherwise LayoutInflater.from, which is also
 * the result whenever reading the setting throws.
 */
package com.ss.android.ugc.live.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ImageInflater {

    static LayoutInflater createInflater(Context context) {
        boolean cache = false;
        try {
            cache = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
        }
        return cache ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
