/*
 * Callbacks a view gets while hot K-song data loads: start, end, the result, or the failure.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;

public interface GetKSongHotView extends MVPView {
    void loading();
    void endLoading();
    void loadSuccess(KSongHotResp hotResp);
    void loadFailed(Exception e);
}
