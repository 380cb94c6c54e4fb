/*
 * Lets a video play when the caller's default already says so, and otherwise follows the
 * follow-feed auto-play preference.
 */
package com.ss.android.ugc.live.follow.viewmodel;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class FollowVideoAutoPlay implements VideoPlayStrategy {
    @Override
    public boolean shouldPlay(boolean def) {
        return def || PreferenceKeys.ENABLE_FOLLOW_VIDEO_AUTO_PLAY.getValue();
    }
}
