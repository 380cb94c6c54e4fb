/*
 * Callback contract an encoder uses to hand back encoded data as an address range, byte array or
 * ByteBuffer, pass codec config, create and release a hardware encoder surface, write file chunks
 * and swap GL buffers.
 */
package com.ss.android.medialib.coexist;

import android.view.Surface;

import java.nio.ByteBuffer;

public interface EncoderCallback {

    int onEncoderData(int writeAddr, int offSet, int size, boolean hasPic);

    void onSetCodecConfig(byte[] config);

    void onEncoderData(byte[] encoderData, int size, boolean hasPic);

    void onEncoderData(ByteBuffer encoderData, int size, boolean hasPic);

    Surface onInitHardEncoder(int bitrate, int fps, int format, int gop, boolean changeBitrate);

    void onUninitHardEncoder();

    void setColorFormat(int format);

    void onWriteFile(byte[] buf, int offset, int len, int id);

    void onSwapGlBuffers();
}
