/*
 * Callbacks for a resampling job, where failure reports an int code instead of an exception, plus
 * loading hooks.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;

public interface KSongResampleWavView extends MVPView {
    void resampleSuccess();

    void resampleFailed(int code);

    void showResampleLoading();

    void hideResampleLoading();
}
