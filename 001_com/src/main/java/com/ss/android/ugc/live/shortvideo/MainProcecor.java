/*
 * Adapts a VERecorder to IStickerProcecor: processSticker passes all four arguments to
 * switchEffect and returns its int result unchanged.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.vesdk.VERecorder;

public class MainProcecor implements IStickerProcecor{

    private VERecorder veRecorder;

    public MainProcecor(VERecorder veRecorder) {
        this.veRecorder = veRecorder;
    }

    @Override
    public int processSticker(String stickerPath, int audioSession, int forceSet, boolean bFinish) {
        return veRecorder.switchEffect(stickerPath,audioSession,forceSet,bFinish);
    }
}
