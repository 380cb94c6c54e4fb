/*
 * Chooses the LayoutInflater for SelectedPhotoAdapter rows:
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * on, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.shortvideo.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * SelectedPhotoAdapter inflate lancet
 */
public class SelectedPhotoAdapterLancet {
    private SelectedPhotoAdapterLancet() {

    }

    static LayoutInflater createLayoutInflater(Context context) {
        boolean enable = false;
        try {
            // Any failure reading the setting is swallowed and leaves enable false, which falls
            // back to LayoutInflater.from.
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }

        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
