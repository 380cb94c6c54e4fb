/*
 * Wraps the karaoke song endpoints as static calls: two POSTs that mark or unmark a song as
 * favorite, and a paged GET search whose page size is also read by list fragments to advance their
 * offsets.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.IESMuicList;

import java.util.ArrayList;

public class MusicApi {

    private static final String IES_MUSIC_SEARCH_URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/search/";
    /**
     * String.format puts the song id in place of %s, so the id becomes a path segment of the URL.
     */
    private static final String MUSIC_UN_SET_FAVORITE = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/%s/cancel_favorite/";
    private static final String MUSIC_SET_FAVORITE = ApiConstants.API_URL_PREFIX_I + "/hotsoon/song/%s/favorite/";
    private static int iesDefaultRequestCount = 20;

    private MusicApi() {
    }

    public static int getIesDefaultRequestCount() {
        return iesDefaultRequestCount;
    }

    public static void setMusicFavorite(String songId) throws Exception{
        ApiExecutor.executePost(String.format(MUSIC_SET_FAVORITE, songId), new ArrayList<>(), null);
    }

    public static void unSetMusicFavorite(String songId) throws Exception{
        ApiExecutor.executePost(String.format(MUSIC_UN_SET_FAVORITE, songId), new ArrayList<>(), null);
    }

    public static IESMuicList fetchIesKSongMusicSearchList(String keyword, int offset, String searchId) throws Exception {
        UrlBuilder urlBuilder = new UrlBuilder(IES_MUSIC_SEARCH_URL);
        urlBuilder.addParam("q", keyword);
        urlBuilder.addParam("offset", offset);
        urlBuilder.addParam("type", "kmusic");
        // Callers add getIesDefaultRequestCount() to their offset after each page, so with offset
        // starting at zero the pages requested here start at 0, 20, 40.
        urlBuilder.addParam("count", iesDefaultRequestCount);
        urlBuilder.addParam("search_id", searchId);

        // Returns the whole response JSON mapped onto IESMuicList.
        return ApiExecutor.executeGetOriginJSONObject(urlBuilder.toString(), IESMuicList.class);
    }
}
