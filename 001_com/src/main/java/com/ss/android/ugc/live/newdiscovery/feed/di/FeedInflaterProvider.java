/*
 * Chooses the feed LayoutInflater with the same logic as CourseInflaterProvider. When
 * HOOK_LAYOUT_INFLATER reads true it returns a PrefixedLayoutInflater, and otherwise the result of
 * FeedInflaterFactoryA.createLayoutInflater.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean value = false;
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // setting unreadable: keep the default inflater
        }

        // The false branch also covers a failed read, because value keeps its initial false.
        LayoutInflater inflater = value ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                FeedInflaterFactoryA.createLayoutInflater(context);
        return inflater;

    }
}
