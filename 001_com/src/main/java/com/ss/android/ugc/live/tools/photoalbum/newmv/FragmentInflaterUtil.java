package com.ss.android.ugc.live.tools.photoalbum.newmv;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FragmentInflaterUtil {

    // Uses the lifecycle inflater when the hook setting is on; otherwise, or if the setting can't be read, the fragment's own.
    static LayoutInflater createInflater(Context ctx) {
    	// Starts false so that a setting read that throws leaves the fragment's inflater in use.
    	boolean enabled = false;
        try {
            enabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        if (enabled){
            // A new inflater is built on every call; nothing is cached here.
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx);
        } else {
            return NewPhotoAlbumFragment.access$600(ctx);
        }
    }

}
