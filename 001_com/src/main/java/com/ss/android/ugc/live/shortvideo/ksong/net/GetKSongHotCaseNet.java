/*
 * Fetches the hot karaoke video entrance data with a GET request, parsed into a KSongHotResp.
 * Request failures propagate as exceptions.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class GetKSongHotCaseNet implements GetKSongHotCase {

    /**
     * The API prefix is read once, when the class initializes, so later prefix changes are not
     * picked up.
     */
    private static final String KSONG_GET_HOT_BANNER_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/music/karaoke_hot_videos/entrance/";

    @Override
    public KSongHotResp execute() throws Exception {
        return ApiExecutor.executeGetJSONObject(KSONG_GET_HOT_BANNER_URL, KSongHotResp.class);
    }
}
