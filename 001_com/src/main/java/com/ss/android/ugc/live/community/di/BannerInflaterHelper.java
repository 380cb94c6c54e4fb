/*
 * Picks the LayoutInflater that the banner and both upload rows inflate with:
 * LifecycleAsyncInflater's prefixed inflater when the HOOK_LAYOUT_INFLATER quality setting is on,
 * otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.community.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class BannerInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        boolean isOpen = false;
        try {
            isOpen = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unreadable: use the plain inflater
        }

        // A failed read leaves isOpen false, so the standard inflater is the fallback.
        return isOpen ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);

    }

}
