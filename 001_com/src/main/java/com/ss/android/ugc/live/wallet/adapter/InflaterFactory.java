/*
 * Picks the LayoutInflater for the recharge list. It reads the HOOK_LAYOUT_INFLATER quality
 * setting; if reading it throws anything, the flag stays false. When the flag is true it returns a
 * new PrefixedLayoutInflater; otherwise it uses ReChargeListAdapter.inflaterFrom.
 */
package com.ss.android.ugc.live.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }
        catch (Throwable e) {
            // setting unavailable: keep the default inflater
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return ReChargeListAdapter.inflaterFrom(context);
        }
    }
}
