/*
 * Loads one page of the newest karaoke songs. The collection id comes from a setting, and paging
 * parameters are added before a GET request parsed into an IESMuicList.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.bytedance.frameworks.baselib.network.http.util.HttpUrlBuilder;
import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class KaraokeNewestCaseNet implements KaraokeNewestCase {
    private static final String KARAOKE_GET_NEWEST_MUSIC_LIST_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix() + "/hotsoon/music/collections/%s/songs/";

    @Override
    public IESMuicList loadNewestMusicList(int count, int cursor) throws Exception {

        // The collection id is read from settings on every call, so a changed setting applies to
        // the next request.
        String newestListId = ShortVideoSettingKeys.KARAOKE_NEWEST_MUSIC_LIST_ID.getValue();
        HttpUrlBuilder builder = new HttpUrlBuilder(String.format(KARAOKE_GET_NEWEST_MUSIC_LIST_URL, newestListId));
        // Asks only for karaoke songs from the collection.
        builder.addParam("is_karaoke", 1);
        // The cursor is sent as offset, and count sets the page size.
        builder.addParam("offset", cursor);
        builder.addParam("count", count);
        return ApiExecutor.executeGetOriginJSONObject(builder.toString(), IESMuicList.class);
    }
}
