/*
 * Picks the LayoutInflater for avatar views. When the hook setting is on, it uses the async
 * inflater's PrefixedLayoutInflater; otherwise it uses the cached inflater that
 * CircleMemberAvatarView supplies.
 */
package com.ss.android.ugc.live.feed.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AvatarLayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        // If reading the setting throws, the error is swallowed and the flag keeps its false
        // default, so the cached inflater is used.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable th) { // when setting cannot read
        }

        return hookLayoutInflater
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleMemberAvatarView.obtainCachedLayoutInflaterView(context);
    }
}
