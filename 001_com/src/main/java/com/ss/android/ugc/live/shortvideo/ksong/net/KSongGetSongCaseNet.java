/*
 * Loads one song's details by id with a GET request, parsed into a Music object. Failures
 * propagate to the caller.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.frameworks.baselib.network.http.util.HttpUrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KSongGetSongCaseNet implements KSongGetSongCase {

    private static final String KSONG_GET_SONG_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/%s/";

    @Override
    public Music execute(String songId) throws Exception {
        // The song id is placed in the path through the %s in the URL.
        return ApiExecutor.executeGetJSONObject(new HttpUrlBuilder(String.format(KSONG_GET_SONG_URL, songId)).toString(), Music.class);
    }
}
