/*
 * Picks the LayoutInflater that search adapters use, based on a quality setting.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SearchInflaterFactory {

    // Uses the lifecycle-aware inflater when the inflater hook setting is on.
    static LayoutInflater createInflater(Context context) {
        // Defaults to the plain inflater. Any Throwable from reading the setting is swallowed and
        // leaves this false.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
