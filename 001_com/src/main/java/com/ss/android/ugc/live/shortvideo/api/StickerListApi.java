/*
 * Fetches the sticker list with a parameterless GET to the stickers endpoint under the service's
 * API prefix and parses the reply as LiveAndVideoSticker; the URL is fixed when the class
 * initializes.
 */
package com.ss.android.ugc.live.shortvideo.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.live.shortvideo.model.LiveAndVideoSticker;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class StickerListApi {

  private static final String STICKER_LIST_URL = EnvUtils.graph().getLiveStreamService().getApiPrefix()
          + "/hotsoon/stickers/";

  private StickerListApi() {
  }

  public static LiveAndVideoSticker getStickerList() throws Exception {
    UrlBuilder url = new UrlBuilder(STICKER_LIST_URL);
    // Uses executeGetJSONObject, where the music search uses executeGetOriginJSONObject.
    return ApiExecutor
            .executeGetJSONObject(url.toString(), LiveAndVideoSticker.class);
  }

}
