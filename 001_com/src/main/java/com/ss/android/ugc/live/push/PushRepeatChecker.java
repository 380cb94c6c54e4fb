/*
 * Flags pushes whose media was already seen, keyed by the media id parsed from the push content. A
 * new id is stored in the ExtraCache with the value 2 and reported as not a repeat. A cached id is
 * reported to the RepeatCheckStrategy and returns true. Content that cannot be parsed is never a
 * repeat and is not cached.
 */
package com.ss.android.ugc.live.push;

import android.support.v4.util.Pair;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.push.IPushRepeatCheck;
import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;

public class PushRepeatChecker implements IPushRepeatCheck {
    private ExtraCache<Long, Integer> cache;
    private RepeatCheckStrategy repeatListener;

    @Override
    public boolean checkItem(String content) {
        return SchemeUtils.getPushIDMediaID(content) != null;
    }

    @Override
    public boolean checkPushRepeat(String content) {
        Pair<String, Long> idMediaId = SchemeUtils.getPushIDMediaID(content);
        if (idMediaId == null) {
            return false;
        }

        String pushID = idMediaId.first;
        long mediaId = idMediaId.second;

        // Despite its name, this holds the value cached for the media id, not a key.
        Integer cacheKey = cache.get(mediaId);
        if (cacheKey != null) {
            // Passes the stored value, the 2 this checker writes, and the push id, with an empty
            // trailing string.
            repeatListener.onRepeat(mediaId, cacheKey, 2, pushID, "");
            return true;
        } else {
            cache.put(mediaId, 2);
            return false;
        }
    }

    public PushRepeatChecker(ExtraCache<Long, Integer> cache, RepeatCheckStrategy repeatListener) {
        this.cache = cache;
        this.repeatListener = repeatListener;
    }
}
