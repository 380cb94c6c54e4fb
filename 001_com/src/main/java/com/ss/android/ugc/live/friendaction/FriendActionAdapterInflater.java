/*
 * Returns the PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is true, and otherwise the inflater
 * from LikeViewHolderFactory.createInflater in FriendActionProvidesModule.
 */
package com.ss.android.ugc.live.friendaction;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FriendActionAdapterInflater {
    static LayoutInflater createInflater(Context context) {
        // A throwable while reading the setting is swallowed, leaving the LikeViewHolderFactory
        // fallback in use.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {}
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
            FriendActionDetailModule.FriendActionProvidesModule
                    .LikeViewHolderFactory.createInflater(context);
    }
}
