package com.ss.android.ugc.live.tools.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AsyncLayoutInflaterProvider {
    // Uses the lifecycle inflater when the quality setting enables the hook, otherwise the adapter's own inflater.
    static LayoutInflater createInflater(Context context){

        boolean enable = false;
        try {
            // Any failure reading the setting is swallowed and leaves the flag false, including a
            // null value failing to unbox.
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }
        if(enable){
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        // This is the fallback whenever the hook is off or its setting could not be read.
        return CameraMusicListAdapter.createInflater(context);
    }
}
