/*
 * Picks the LayoutInflater used for movie views from a quality setting. When HOOK_LAYOUT_INFLATER
 * reads true, a LifecycleAsyncInflater.PrefixedLayoutInflater is built; otherwise MovieProgressBar
 * supplies the inflater.
 */
package com.ss.android.ugc.live.movie.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MovieLayoutInflaters {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // booleanValue() throws on a null setting value; the catch turns that, and any other
            // failure, into false.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignore) {
            // an unreadable setting falls back to the default inflater
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : MovieProgressBar.createInflater(context);
    }
}
