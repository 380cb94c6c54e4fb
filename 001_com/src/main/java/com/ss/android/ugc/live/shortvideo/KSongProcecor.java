/*
 * Adapts a MediaRecordPresenter to IStickerProcecor, applying a sticker by its path alone.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;

public class KSongProcecor implements IStickerProcecor {

    private MediaRecordPresenter mediaRecordPresenter;

    public KSongProcecor(MediaRecordPresenter mediaRecordPresenter) {
        this.mediaRecordPresenter = mediaRecordPresenter;
    }

    @Override
    public int processSticker(String stickerPath, int audioSession, int forceSet, boolean bFinish) {
        // Only stickerPath is forwarded; audioSession, forceSet and bFinish are ignored, and
        // setStickerPath's int result is returned unchanged.
        return mediaRecordPresenter.setStickerPath(stickerPath);
    }
}
