/*
 * Picks the LayoutInflater for music rows: PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is
 * true, or else LayoutInflater.from by way of MusicListAdapter.access$600.
 */
package com.ss.android.ugc.live.tools.flowmemory.music;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MusicInflaterFactory {

    // Uses the lifecycle inflater when the quality setting enables it.
    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws, so any error falls back to the plain
        // inflater.
        boolean hook = false;
        try{
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch (Throwable t){
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : MusicListAdapter.access$600(context);
    }
}
