/*
 * Fetches one page of the newest-karaoke song collection and parses the JSON reply into
 * IESMuicList. The collection id is read from a settings key on every call. The call is
 * synchronous and passes any ApiExecutor exception to the caller.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net;

import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

public class KaraokeNewestCaseNet implements KaraokeNewestCase{
    private static final String KARAOKE_GET_NEWEST_MUSIC_LIST_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/music/collections/%s/songs/";

    @Override
    public IESMuicList loadNewestMusicList(int pageSize, int pageIndex) throws Exception {
        // Read on each call, so a changed setting applies to the next page load without building a
        // new instance.
        final String id = ShortVideoSettingKeys.KARAOKE_NEWEST_MUSIC_LIST_ID.getValue();
        UrlBuilder request = new UrlBuilder(String.format(KARAOKE_GET_NEWEST_MUSIC_LIST_URL, id));
        // Fixed flag sent with every page request, ahead of the paging parameters.
        request.addParam("is_karaoke", 1);
        request.addParam("offset", pageIndex);
        request.addParam("count", pageSize);
        return ApiExecutor.executeGetOriginJSONObject(request.toString(), IESMuicList.class);
    }
}
