/*
 * Extends the non-coexist PhotoToMp4Params with a fade flag, which MediaConverter copies across.
 */
package com.ss.android.vesdk.karaoke;

import com.ss.android.medialib.FFMpegManager;

public class Photo2Mp4Params extends FFMpegManager.PhotoToMp4Params {
    public boolean fadeInFadeOutEnabled;
}
