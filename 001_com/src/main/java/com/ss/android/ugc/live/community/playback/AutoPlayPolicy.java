/*
 * Decides whether a feed video may start, reading the auto-play preference afresh on every call. A
 * user-initiated play always returns true and, on mobile data with auto play off, also switches
 * the preference on and shows a toast message. An automatic play is allowed off mobile data, and
 * on mobile data only when the preference is on.
 */
package com.ss.android.ugc.live.community.playback;

import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class AutoPlayPolicy implements VideoPlayStrategy {
    private final Context context;
    private boolean autoPlay = PreferenceKeys.FEED_VIDEO_AUTO_PLAY.getValue();

    private boolean isMobileNetwork() {
        return NetworkUtils.isMobile(context);
    }

    public AutoPlayPolicy(Context context) {
        super();

        this.context = context;
    }

    @Override
    public boolean shouldPlay(boolean userInitiated) {
        boolean shouldPlay = true;
        // Re-read on each call so a change made elsewhere since construction takes effect.
        autoPlay = PreferenceKeys.FEED_VIDEO_AUTO_PLAY.getValue();
        if (userInitiated) {
            // a manual play on mobile data turns auto play on
            if (isMobileNetwork() && !autoPlay) {
                autoPlay = true;
                PreferenceKeys.FEED_VIDEO_AUTO_PLAY.setValue(true);
                IESUIUtils.displayToast(context, R.string.j_x);
            }
        } else {
            shouldPlay = isMobileNetwork()?autoPlay:true;
        }
        return shouldPlay;
    }
}
