/*
 * Picks the LayoutInflater for a holder: a LifecycleAsyncInflater.PrefixedLayoutInflater over the
 * context when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise BannerViewHolder2's
 * default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.holder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HolderInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayout;
        try {
            hookLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hookLayout = false;
        }

        if (hookLayout) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return BannerViewHolder2.createDefaultInflater(context);
        }
    }
}
