/*
 * Fetches lyrics for one song with a GET request, parsed into a KSongLrcResp. Failures propagate
 * to the caller.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongLrcResp;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

/**
 * Song ids go in the query string rather than the path.
 */
public class KSongGetLrcCaseNet implements KSongGetLrcCase {

    private static final String IES_MUSIC_GET_LRC_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/lyric/";


    @Override
    public KSongLrcResp execute(String songId) throws Exception {

        UrlBuilder builder = new UrlBuilder(IES_MUSIC_GET_LRC_URL);
        builder.addParam("song_id", songId);

        return ApiExecutor.executeGetJSONObject(builder.toString(), KSongLrcResp.class);
    }
}
