/*
 * Loads one hashtag by id with a GET request, parsed into a HashTag. Failures propagate to the
 * caller.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KSongGetHashTagNet implements KSongGetHashTag {

    /**
     * The %s is replaced by the hashtag id, and the query string stays empty after the "?".
     */
    private static final String KSONG_GET_HOT_BANNER_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/hashtag/%s/?";

    @Override
    public HashTag execute(String id) throws Exception {
        return ApiExecutor.executeGetJSONObject(String.format(KSONG_GET_HOT_BANNER_URL, id), HashTag.class);
    }
}
