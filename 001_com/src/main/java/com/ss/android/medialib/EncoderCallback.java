// Stand-in for the media recording library (medialib)'s EncoderCallback (not served by any registry).
package com.ss.android.medialib;

/**
 * Every method has a default body, so an implementer overrides only the callbacks it needs; the
 * defaults do nothing or return null or 0.
 */
public interface EncoderCallback {
    default void setColorFormat(int format) {}
    default android.view.Surface onInitHardEncoder(int width, int height, int fps, int bitrate, boolean openTimeAlign) { return null; }
    default void onSwapGlBuffers() {}
    default void onUninitHardEncoder() {}
    /**
     * The three onEncoderData overloads differ by first parameter, a byte array, a ByteBuffer or a
     * texture id, and only the texture one returns a value.
     */
    default void onEncoderData(byte[] dstdataA, int length, boolean keyframe) {}
    default void onEncoderData(java.nio.ByteBuffer spByteBuffer, int length, boolean keyFrame) {}
   default int onEncoderData(int srcTexID, int width, int height, boolean bUseExternalOESTexture) { return 0; }
    default void onWriteFile(byte[] dstdataA, int length, int offset, int isPreview) {}
    default void onSetCodecConfig(byte[] buf) {}
}
