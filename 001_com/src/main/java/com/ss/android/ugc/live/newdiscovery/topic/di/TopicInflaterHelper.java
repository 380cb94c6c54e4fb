/*
 * Chooses the LayoutInflater for topic list views: PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER reads true, otherwise the hot-topic holder factory's default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class TopicInflaterHelper {

    static LayoutInflater createInflater(Context context) {

        boolean hookEnabled = false;
        try {
            // Any Throwable thrown while reading the setting is swallowed and leaves the flag
            // false, so the default inflater is used.
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();

        } catch (Throwable ignored) {
        }

        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : TopicListModule.TopicListFragmentModule.HotTopicHolderFactory.defaultInflater(context);
    }
}
