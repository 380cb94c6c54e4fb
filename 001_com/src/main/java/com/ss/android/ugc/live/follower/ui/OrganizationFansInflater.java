/*
 * Returns the PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is true, and otherwise
 * OrganizationFansViewHolder's own inflater, for organization fan views.
 */
package com.ss.android.ugc.live.follower.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class OrganizationFansInflater {
    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws, since the throwable is swallowed.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {}
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
            OrganizationFansViewHolder.createInflater(context);
    }
}
