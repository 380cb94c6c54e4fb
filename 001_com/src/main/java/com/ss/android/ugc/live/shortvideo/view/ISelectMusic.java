/*
 * Callback contract for choosing, pausing or playing a given MusicModel track.
 */
package com.ss.android.ugc.live.shortvideo.view;

import com.ss.android.ugc.live.shortvideo.model.MusicModel;

public interface ISelectMusic {
    void choose(MusicModel musicModel);

    void pause(MusicModel musicModel);

    void play(MusicModel musicModel);
}
