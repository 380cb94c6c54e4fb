/*
 * Picks the LayoutInflater for folder rows. When the HOOK_LAYOUT_INFLATER quality setting is on,
 * it returns a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it returns the standard
 * inflater for the context. Any Throwable raised while reading the setting counts as off.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FolderListAdapterLancet {
    private FolderListAdapterLancet() {
    }

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // fall back to the default inflater
            hookLayoutInflater = false;
        }

        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
