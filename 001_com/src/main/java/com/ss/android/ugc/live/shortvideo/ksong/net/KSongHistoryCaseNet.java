/*
 * Manages the user's karaoke history on the server. addHistory and removeHistory send a POST
 * request with the song id in the path and an empty parameter list. loadHistory reads one page of
 * the history with a GET request. All three throw on request failure.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.frameworks.baselib.network.http.util.HttpUrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;

public class KSongHistoryCaseNet implements KSongHistoryCase {

    private static final String KSONG_LOAD_KSONG_HISTORY_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/user/karaoke_history_list/";
    /**
     * The add and remove URLs each take the song id in place of %s.
     */
    private static final String KSONG_ADD_KSONG_HISTORY_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/%s/add_karaoke_history/";
    private static final String KSONG_DELETE_KSONG_HISTORY_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/song/%s/delete_karaoke_history/";

    @Override
    public void addHistory(String songId) throws Exception {
        ApiExecutor.executePost(new HttpUrlBuilder(String.format(KSONG_ADD_KSONG_HISTORY_URL, songId)).toString(), new ArrayList<>(), null);
    }

    @Override
    public void removeHistory(String songId) throws Exception {
        ApiExecutor.executePost(new HttpUrlBuilder(String.format(KSONG_DELETE_KSONG_HISTORY_URL, songId)).toString(), new ArrayList<>(), null);
    }

    @Override
    public IESMuicList loadHistory(int count, int cursor) throws Exception {
        HttpUrlBuilder url = new HttpUrlBuilder(String.format(KSONG_LOAD_KSONG_HISTORY_URL, EnvUtils.graph().getLiveStreamService().getCurUserId()));
        // The cursor is sent as offset, so paging continues from where the previous page ended.
        url.addParam("offset", cursor);
        url.addParam("count", count);
        // Unlike the array and object calls in the other requests, this uses the origin JSON
        // object variant to parse an IESMuicList.
        return ApiExecutor.executeGetOriginJSONObject(url.toString(), IESMuicList.class);
    }
}
