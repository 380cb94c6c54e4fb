/*
 * Contract for processing one sticker path at a given index and frame, returning an int result.
 */
package com.ss.android.ugc.live.shortvideo;

public interface IStickerProcecor {

    int processSticker(String stickerPath, int index, int frameIndex, boolean isSlice);
}
