/*
 * Chooses the LayoutInflater for the friend-action avatar list: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is on, otherwise the one
 * from FriendActionAvatarAdapter.access$600.
 */
package com.ss.android.ugc.live.detail.friendaction;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FriendActionInflater {
    static LayoutInflater createInflater(Context context) {
        boolean isHook = false;
        // Any Throwable while reading the setting leaves isHook false, so a failed read falls back
        // to the adapter's inflater.
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FriendActionAvatarAdapter.access$600(context);
    }
}
