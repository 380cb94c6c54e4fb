/*
 * Builds endpoint URLs under the live-stream service's API prefix and calls them through
 * ApiExecutor. Two POSTs mark or unmark a song as a favorite, and a GET searches songs and maps
 * the JSON reply onto IESMuicList. All state is static, and the prefix is read once when the class
 * initializes.
 */
package com.ss.android.ugc.live.shortvideo.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.live.shortvideo.model.IESMuicList;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;

public class MusicApi {

  // ies
  private static final String IES_MUSIC_SEARCH_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix()
          + "/hotsoon/song/search/";
  /**
   * Page size sent as the count parameter of every search; callers can read it through the getter
   * to step the offset by the same amount.
   */
  private static int iesDefaultRequestCount = 20;
  private static final String MUSIC_SET_FAVORITE = EnvUtils.graph().getLiveStreamService().getApiPrefix()
          + "/hotsoon/song/%s/favorite/";
  private static final String MUSIC_UN_SET_FAVORITE = EnvUtils.graph().getLiveStreamService().getApiPrefix()
          + "/hotsoon/song/%s/cancel_favorite/";

  private MusicApi() {
  }

  public static int getIesDefaultRequestCount() {
    return iesDefaultRequestCount;
  }

  /**
   * The musicId fills the %s slot, e.g. "123" gives ".../hotsoon/song/123/favorite/"; the POST
   * carries an empty parameter list.
   */
  public static void setMusicFavorite(String musicId) throws Exception {
    ApiExecutor.executePost(String
            .format(MUSIC_SET_FAVORITE, musicId), new ArrayList<>(), null);
  }


  public static void unSetMusicFavorite(String musicId) throws Exception {

    ApiExecutor.executePost(String
            .format(MUSIC_UN_SET_FAVORITE, musicId), new ArrayList<>(), null);
  }

  /**
   * The offset is sent as given, so paging callers advance it by getIesDefaultRequestCount(), e.g.
   * 0, 20, 40; type is fixed to "kmusic" and request failures propagate as exceptions.
   */
  public static IESMuicList fetchIesKSongMusicSearchList(String searchKey, int offset,
                                                         String searchId) throws Exception {
    UrlBuilder url = new UrlBuilder(IES_MUSIC_SEARCH_URL);
    url.addParam("q", searchKey);
    url.addParam("offset", offset);
    url.addParam("type", "kmusic");
    url.addParam("count", iesDefaultRequestCount);
    url.addParam("search_id", searchId);
    String urlS = url.toString();
    IESMuicList list = ApiExecutor
            .executeGetOriginJSONObject(urlS, IESMuicList.class);
    return list;
  }

}
