/*
 * Pulls the media id out of push content using SchemeUtils.getPushIDMediaID; content it cannot
 * parse yields Integer.MIN_VALUE, widened to long, as a marker.
 */
package com.ss.android.ugc.live.push;

import android.support.v4.util.Pair;

import com.ss.android.ugc.core.depend.push.IPushExtractor;
import com.ss.android.ugc.core.route.SchemeUtils;

public class PushExtractorImpl implements IPushExtractor {
    @Override
    public long getMediaId(String content) {
        Pair<String, Long> pushIDMediaID = SchemeUtils.getPushIDMediaID(content);
        if (pushIDMediaID == null) {
            return Integer.MIN_VALUE;
        }
        return pushIDMediaID.second;
    }
}
