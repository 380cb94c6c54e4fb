/*
 * Picks the share dialog's LayoutInflater: a prefixed inflater from LifecycleAsyncInflater when
 * the HOOK_LAYOUT_INFLATER setting is on, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.share.image;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ShareInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        // Any failure while reading the setting counts as off.
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
        }
        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
