/*
 * Callbacks for fetching a list of banners, reporting the list or the exception, plus hooks around
 * the loading phase.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.music.model.Banner;

import java.util.List;

public interface KSongGetBannerView extends MVPView {
    void getBannerSuccess(List<Banner> bannerList);
    void getBannerFailed(Exception e);
    void startLoading();
    void endLoading();
}
