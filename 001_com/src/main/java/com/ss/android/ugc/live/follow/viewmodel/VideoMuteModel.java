/*
 * Points the community video model at the follow-feed mute preference by returning that key from
 * getKey.
 */
package com.ss.android.ugc.live.follow.viewmodel;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class VideoMuteModel extends CommunityVideoModel {
    @Override
    public PreferenceItem<Boolean> getKey() {
        return PreferenceKeys.FOLLOW_VIDEO_MUTE;
    }
}
