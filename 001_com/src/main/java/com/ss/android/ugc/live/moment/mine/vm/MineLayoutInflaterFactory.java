/*
 * Picks the LayoutInflater for the moment feed adapter. It reads the inflater hook setting and, if
 * it is on, builds a LifecycleAsyncInflater.PrefixedLayoutInflater for the context.
 */
package com.ss.android.ugc.live.moment.mine.vm;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MineLayoutInflaterFactory {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Any Throwable while reading the setting is swallowed and leaves the flag false, so a
        // failing read falls back to the adapter's inflater.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        // Without the hook setting, the adapter's own inflater is used.
        LayoutInflater layoutInflater = hookLayoutInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                MomentMineFavoriteAdapter.access$600(context);
        return layoutInflater;
    }
}
