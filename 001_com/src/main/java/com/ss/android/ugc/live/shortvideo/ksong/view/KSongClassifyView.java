/*
 * Callbacks for fetching a list of music classifications: the list on success, the exception on
 * failure, and hooks for loading start and end.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;

import java.util.List;

public interface KSongClassifyView extends MVPView {
    void getClassifySuccess(List<MusicClassify> classifyList);
    void getClassifyFailed(Exception e);
    void startLoading();
    void endLoading();
}
