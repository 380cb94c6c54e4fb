/*
 * Chooses the LayoutInflater for holder views: PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting reads true, otherwise BannerViewHolder2's default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HolderInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean hookEnabled = false;
        try {
            // Any Throwable while reading the setting leaves the flag false, which means falling
            // back to the default inflater.
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : BannerViewHolder2.defaultInflater(context);
    }
}
