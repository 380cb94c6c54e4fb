/*
 * Wraps the karaoke history endpoints as synchronous HTTP calls. Add and remove put the song id
 * into the URL path and send a POST with an empty form. Load builds a paged GET and parses the
 * JSON reply into IESMuicList. Each method passes any ApiExecutor exception to the caller, who
 * handles threading and failures.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net;

import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;

import java.util.ArrayList;

public class KSongHistoryCaseNet implements KSongHistoryCase {
    /**
     * The %s slot takes the song id passed to addHistory; the delete URL below takes it the same
     * way.
     */
    private static final String KSONG_ADD_KSONG_HISTORY_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/%s/add_karaoke_history/";
    private static final String KSONG_DELETE_KSONG_HISTORY_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/%s/delete_karaoke_history/";
    private static final String KSONG_LOAD_KSONG_HISTORY_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/user/karaoke_history_list/";

    /**
     * Supplies the current user id when the history-list URL is built.
     */
    private ILiveStreamService liveStreamService;

    public KSongHistoryCaseNet(ILiveStreamService liveStreamService) {
        this.liveStreamService = liveStreamService;
    }

    @Override
    public void addHistory(String mid) throws Exception {
        UrlBuilder request = new UrlBuilder(String.format(KSONG_ADD_KSONG_HISTORY_URL, mid));
        // The mid travels only in the URL path, so the POST body is an empty parameter list.
        ApiExecutor.executePost(request.toString(), new ArrayList(), null);
    }

    @Override
    public void removeHistory(String mid) throws Exception {
        UrlBuilder request = new UrlBuilder(String.format(KSONG_DELETE_KSONG_HISTORY_URL, mid));
        ApiExecutor.executePost(request.toString(), new ArrayList(), null);
    }

    @Override
    public IESMuicList loadHistory(int pageSize, int pageIndex) throws Exception {
        UrlBuilder request = new UrlBuilder(String.format(KSONG_LOAD_KSONG_HISTORY_URL, liveStreamService.getCurUserId()));
        // pageIndex is sent as offset and pageSize as count; for example, loadHistory(20, 0)
        // appends offset=0 and count=20.
        request.addParam("offset", pageIndex);
        request.addParam("count", pageSize);
        return ApiExecutor.executeGetOriginJSONObject(request.toString(), IESMuicList.class);
    }
}
