/*
 * Picks the LayoutInflater for the movie circle screen according to a quality setting.
 */
package com.ss.android.ugc.live.movie.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MovieCircleInflaterProvider {
    // Uses the lifecycle-aware inflater when the layout inflater hook setting is on.
    static LayoutInflater createMovieCircleInflater(Context context) {
        boolean PostIconOpt = false;
        try {
            // Any Throwable thrown while reading the setting leaves the flag false, which includes
            // a null value failing on booleanValue, so the default inflater is used.
            PostIconOpt = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
        }
        if (PostIconOpt) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        // This is the fallback whenever the setting is off or unreadable.
        return MovieCircleModule.InflaterHelper.createDefaultInflater(context);
    }
}
