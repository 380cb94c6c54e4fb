/*
 * Picks a LayoutInflater for a context. The lifecycle-aware prefixed inflater is used when the
 * HOOK_LAYOUT_INFLATER setting is on, and LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.profile.like.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean isHookedLayout = false;
        // Any Throwable while reading the setting leaves the flag false, so the plain inflater is
        // used.
        try {
            isHookedLayout =
                    QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            //ignore
        }
        final LayoutInflater layoutInflater = isHookedLayout ? new LifecycleAsyncInflater.PrefixedLayoutInflater(
            context) : LayoutInflater
            .from(context);
        return layoutInflater;
    }
}
