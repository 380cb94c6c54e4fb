/*
 * Fetches the karaoke banner list with a GET request. Failures propagate to the caller.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.frameworks.baselib.network.http.util.HttpUrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class KSongGetBannerCaseNet implements KSongGetBannerCase {

    private static final String KSONG_GET_BANNER_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/get_banner/";

    @Override
    public List<Banner> execute() throws Exception {
        // The response is parsed as a JSON array into a list of Banner objects.
        return ApiExecutor.executeGetJSONArray(new HttpUrlBuilder(KSONG_GET_BANNER_URL).toString(), Banner.class);
    }
}
