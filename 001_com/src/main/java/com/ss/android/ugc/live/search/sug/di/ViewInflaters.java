/*
 * Chooses the LayoutInflater used by the suggestion view holders, switching on a quality setting.
 */
package com.ss.android.ugc.live.search.sug.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaters {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayout = false;

        // Any failure while reading the setting leaves hookLayout false, so inflation falls back
        // to LayoutInflater.from.
        try {
            hookLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // ignore
        }

        LayoutInflater inflater;
        if (hookLayout) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }
}
