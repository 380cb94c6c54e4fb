/*
 * One way of turning a chosen track into a result, implemented by copying local files and by
 * downloading.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.content.Context;

import com.ss.android.ugc.live.tools.music.model.CameraMusic;

public interface MusicSelector {

    void selectMusic(Context context, CameraMusic cameraMusic, int actionType, String workRoot, String musicNewRecType);
}
