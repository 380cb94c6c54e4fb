/*
 * Chooses the layout inflater for feed views from a quality setting, returning either a prefixed
 * async-lifecycle inflater or the one from BaseTabFeedFragment.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return BaseTabFeedFragment.access$600(context);
        }
    }
}
