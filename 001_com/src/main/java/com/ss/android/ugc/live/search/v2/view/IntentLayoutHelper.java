/*
 * Sets an Intent's data Uri, first passing it through ContextHook's file-provider lookup on API 24
 * and later. It also builds a LayoutInflater chosen by a quality setting. Both helpers are static
 * and keep no state.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentLayoutHelper {
    static Intent setIntentData(Intent intent,Uri uri)
    {
        // Below API 24 the Uri is set unchanged. From 24 on, a different Uri object returned by
        // the hook takes its place.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri after = ContextHook.ActivityHook.getFileProviderUri(uri);
            if(after!= uri)
            {
                return intent.setData(after);
            }else{
                return intent.setData(uri);
            }
        }else{
            return intent.setData(uri);
        }

    }

    static LayoutInflater createLayoutInflater(Context context) {
        boolean useLifeCycle = false;
        // Any Throwable while reading the setting leaves the flag false, so the plain platform
        // inflater is returned.
        try {
            useLifeCycle = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {

        }
        if(useLifeCycle) {
            return  new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }else {
            return LayoutInflater.from(context);
        }
    }
}
