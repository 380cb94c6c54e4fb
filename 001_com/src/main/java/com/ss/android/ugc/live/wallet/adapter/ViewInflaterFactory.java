/*
 * Makes the same choice as InflaterFactory from the HOOK_LAYOUT_INFLATER setting, which counts as
 * false when reading it fails. When the flag is false, the inflater comes from
 * InflaterSource.inflaterFrom instead of the adapter.
 */
package com.ss.android.ugc.live.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterFactory {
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
            return InflaterSource.inflaterFrom(context);
        }
    }

}
