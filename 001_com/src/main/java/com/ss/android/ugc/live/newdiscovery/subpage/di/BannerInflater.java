/*
 * Picks the LayoutInflater for banner holders: a PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER
 * is on, else BannerHolderFactory's default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BannerInflater {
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
            return SubpageHolderModule.BannerHolderFactory.createDefaultInflater(context);
        }
    }
}
