/*
 * Loads karaoke music categories with a GET request, parsed as a JSON array of MusicClassify.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.frameworks.baselib.network.http.util.HttpUrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class KaraokClassifyCaseNet implements KaraokClassifyCase {

    private static final String KSONG_GET_MUSIC_CLASSIFY_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/music/collections/";

    @Override
    public List<MusicClassify> execute() throws Exception {
        HttpUrlBuilder builder = new HttpUrlBuilder(KSONG_GET_MUSIC_CLASSIFY_URL);
        // Restricts the request to collections with collection_type 1.
        builder.addParam("collection_type", 1);
        return ApiExecutor.executeGetJSONArray(builder.toString(), MusicClassify.class);
    }
}
