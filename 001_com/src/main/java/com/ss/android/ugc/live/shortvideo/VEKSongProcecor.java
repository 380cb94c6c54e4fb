/*
 * Adapts a VERecorder to IStickerProcecor the same way MainProcecor does: all four arguments go to
 * switchEffect and its result is returned.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.vesdk.VERecorder;

public class VEKSongProcecor implements IStickerProcecor {

    private VERecorder mediaRecordPresenter;

    public VEKSongProcecor(VERecorder mediaRecordPresenter) {
        this.mediaRecordPresenter = mediaRecordPresenter;
    }

    @Override
    public int processSticker(String stickerPath, int audioSession, int forceSet, boolean bFinish) {
        return mediaRecordPresenter.switchEffect(stickerPath,audioSession,forceSet,bFinish);
    }
}
