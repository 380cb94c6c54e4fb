/*
 * Callbacks for fetching one hashtag: the hashtag on success, the exception on failure, and the
 * start and end of fetching.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;
import com.ss.android.ugc.live.shortvideo.model.HashTag;

public interface KSongGetHashTagView extends MVPView {
    void getHashTag(HashTag hashTag);
    void getHashTagFailed(Exception e);
    void startGetingHashTag();
    void endGetingHashTag();
}
