/*
 * Chooses the LayoutInflater that the hashtag item factory uses to inflate its views. When the
 * quality setting allows it, the choice is a prefixed LifecycleAsyncInflater. Otherwise it is the
 * platform inflater.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    // Uses the lifecycle-aware inflater when the quality setting enables it.
    static LayoutInflater createInflater(Context context) {
        // This defaults to false, so the platform inflater is used unless the setting is read
        // successfully and returns true.
        boolean hook = false;
        try {
            // Any Throwable thrown while reading the setting is swallowed, which leaves hook
            // false, so inflation falls back instead of failing.
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        // A new prefixed inflater is built on each call, while the fallback comes from
        // LayoutInflater.from for the given context.
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);

    }
}
