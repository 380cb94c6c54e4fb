/*
 * Chooses the inflater for fragment layouts: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER setting is on, otherwise the standard LayoutInflater for the context.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FragmentInflaterProvider {
    static LayoutInflater createFragmentInflater(Context context) {
        boolean isHook = false;
        // Any failure while reading the setting counts as off, so inflation still works.
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch (Throwable throwable){
            //ignore
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
