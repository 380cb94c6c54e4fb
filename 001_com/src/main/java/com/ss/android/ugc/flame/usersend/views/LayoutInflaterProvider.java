/*
 * Chooses the LayoutInflater used for the withdraw views from the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.flame.usersend.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hook;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            hook = false;
        }
        // When true, a LifecycleAsyncInflater.PrefixedLayoutInflater is built for the context;
        // otherwise FlameWithdrawMoneyViewHolder.access$900 supplies the inflater.
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlameWithdrawMoneyViewHolder.access$900(context);
    }

}
