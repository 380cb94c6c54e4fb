/*
 * Picks a LayoutInflater on each call. When the HOOK_LAYOUT_INFLATER quality setting reads true it
 * returns a new LifecycleAsyncInflater.PrefixedLayoutInflater for the context; otherwise it
 * returns LayoutInflater.from(context).
 */
package com.ss.android.chat.at.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean fInflater = false;
        try {
            // The flag starts false, so only a successful read of true switches inflaters.
            fInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // setting unavailable: fall back to the default inflater
        }
        LayoutInflater from = fInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
        return from;
    }
}
