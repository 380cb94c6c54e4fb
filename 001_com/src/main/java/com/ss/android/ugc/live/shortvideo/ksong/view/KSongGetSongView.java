/*
 * Callbacks for fetching one Music item, with success and failure results and hooks to show and
 * hide loading.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.model.Music;

public interface KSongGetSongView extends MVPView{
    void getSongSuccess(Music music);
    void getSongFailed(Exception e);
    void showLoading();
    void hideLoading();
}
