/*
 * Uses the same HOOK_LAYOUT_INFLATER switch as FeedInflaterProvider and CourseInflaterProvider.
 * When the setting is false or unreadable it falls back to FeedInflaterFactoryB instead of
 * FeedInflaterFactoryA.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FeedAltInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean value = false;
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // setting unreadable: keep the default inflater
        }

        // A true setting yields a new PrefixedLayoutInflater on each call.
        LayoutInflater inflater = value ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                FeedInflaterFactoryB.createLayoutInflater(context);
        return inflater;

    }
}
