/*
 * Callbacks for loading lyrics: success delivers the parsed lines, failure delivers the exception,
 * and two hooks show and hide a loading state.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;

import java.util.List;

public interface KSongGetLrcView extends MVPView {
    void parseLrcSuccess(List<LyricsLineInfo> lyricsLineInfos);
    void getLrcFailed(Exception e);
    void showLrcLoading();
    void hideLrcLoading();
}
