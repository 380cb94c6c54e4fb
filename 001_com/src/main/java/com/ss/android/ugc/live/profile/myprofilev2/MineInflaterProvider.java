/*
 * Chooses the layout inflater for the configure views, based on the same quality setting as
 * MineInflaterFactory.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MineInflaterProvider {
    static LayoutInflater createLayoutInflater(
        Context context) {
        boolean hook = false;

        // If reading the setting throws anything, hook stays false and the ViewHolder inflater is
        // returned, so the PrefixedLayoutInflater appears only on an explicit true.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // setting unavailable: fall back to the default inflater
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : MineConfigureAdapter.ViewHolder.getLayoutInflater(context);
    }
}
