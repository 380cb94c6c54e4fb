/*
 * Picks the LayoutInflater for classified-card holders: a PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER is on, else ClassifiedCardHolderFactory's default inflater.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ClassifiedCardInflater {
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
            return SubpageHolderModule.ClassifiedCardHolderFactory.createDefaultInflater(context);
        }
    }
}
