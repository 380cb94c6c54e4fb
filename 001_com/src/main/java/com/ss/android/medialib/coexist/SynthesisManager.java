/*
 * Singleton facade over a StickerInvoker that also serves as its EncoderCallback for hardware
 * encoding. Synthesis calls such as initSynRender, fastSynthetise, stopSynthetise and the quality
 * setters are forwarded to the invoker. The constructor registers this object as the invoker's
 * encoder caller, so the invoker drives onInitHardEncoder, onEncoderData, onWriteFile and
 * onUninitHardEncoder. Both the invoker and the AvcEncoder sit in static fields that every
 * instance shares. The encoder exists only between a successful onInitHardEncoder and
 * onUninitHardEncoder.
 */
package com.ss.android.medialib.coexist;

import android.view.Surface;

import com.ss.android.medialib.coexist.player.EffectConfig;
import com.ss.android.vesdk.VELogger;

import java.nio.ByteBuffer;

public class SynthesisManager implements EncoderCallback {
    private static final String TAG;
    /**
     * Null until onInitHardEncoder gets a surface, and null again after a failed init or after
     * onUninitHardEncoder; encode callbacks check it first.
     */
    private static AvcEncoder encoder;
    /**
     * Static yet assigned in the public constructor, so constructing another SynthesisManager
     * replaces the invoker that getInstance's object uses too.
     */
    private static StickerInvoker invoker;
    private static volatile SynthesisManager instance;

    static {
        TAG = SynthesisManager.class.getSimpleName();
        instance = null;
        encoder = null;
    }

    public String getGPUName() {
        return invoker.getGLRender();
    }

    public boolean isFastSynthetising() {
        return invoker.isFastSynthetising();
    }

    @Override
    public void onSwapGlBuffers() {
        invoker.swapGlBuffer();
    }

    public void stopSynthetise() {
        invoker.stopSynthetise();
    }

    public int synthetiseWithoutRender() {
        return invoker.synthetiseWithoutRender();
    }

    public int uninitRender() {
        return invoker.uninitRender();
    }

    /**
     * Double-checked locking on a volatile field, so only the first caller constructs the
     * instance.
     */
    public static SynthesisManager getInstance() {
        if (instance == null) {
            synchronized (SynthesisManager.class) {
                if (instance == null) {
                    instance = new SynthesisManager();
                }
            }
        }
        return instance;
    }

    public SynthesisManager() {
        invoker = new StickerInvoker();
        invoker.setAVCEncoderCaller(this);
    }

    @Override
    public void onUninitHardEncoder() {
        VELogger.i(TAG, "onUninitHardEncoder == enter");
        if (encoder != null) {
            encoder.uninitAVCEncoder();
            encoder = null;
            VELogger.i(TAG, "====== uninitAVCEncoder ======");
        }
        VELogger.i(TAG, "onUninitHardEncoder == exit");
    }

    /**
     * Same as fastSynthetise(z): both call the invoker's fastSynthetise(z, true).
     */
    public int Synthetise(boolean z) {
        return invoker.fastSynthetise(z, true);
    }

    public void adjustBitrate(float f) {
        invoker.adjustBitrate(f);
    }

    public int fastSynthetise(boolean z) {
        return invoker.fastSynthetise(z, true);
    }

    public String getErrorByCode(int i) {
        return StickerInvoker.getErrorByCode(i);
    }

    public int[] onDrawImage(String str) {
        return invoker.onDrawImage(str);
    }

    @Override
    public void onSetCodecConfig(byte[] bArr) {
        // The whole array length is passed as the config size.
        invoker.setCodecConfig(bArr, bArr.length);
    }

    @Override
    public void setColorFormat(int i) {
        invoker.setColorFormat(i);
    }

    public int setHardEncoderStatus(boolean z) {
        return invoker.setHardEncoderStatus(z);
    }

    public void setRemuxOnly(boolean z) {
        invoker.setRemuxOnly(z);
    }

    public void setVideoQuality(int i) {
        invoker.setVideoQuality(i);
    }

    public void setStickerInterface(RenderImageListener renderImageListener) {
        // Unlike the other forwarders, this checks the invoker for null; the rest would throw if
        // it were unset.
        if (invoker != null) {
            invoker.setmStickerCaller(renderImageListener);
        }
    }

    public int addMetaData(String str, String str2) {
        return invoker.nativeAddMetadata(str, str2);
    }

    public int fastSynthetise(boolean z, boolean z2) {
        return invoker.fastSynthetise(z, z2);
    }

    public int initSynRender(String str, String str2, String str3) {
        return invoker.initSynRender2(str, str2, str3);
    }

    /**
     * Applies quality i and bitrate factor f to the invoker before starting fastSynthetise(z,
     * true).
     */
    public int Synthetise(boolean z, int i, float f) {
        setVideoQuality(i);
        adjustBitrate(f);
        return invoker.fastSynthetise(z, true);
    }

    public int fastSynthetise(boolean z, int i, float f) {
        setVideoQuality(i);
        adjustBitrate(f);
        return invoker.fastSynthetise(z, true);
    }

    @Override
    public void onEncoderData(ByteBuffer byteBuffer, int i, boolean z) {
        // Only logs; the buffer contents are not forwarded to the encoder or the invoker.
        VELogger.d(TAG, "onEncodeData:... timestap =" + i + " isEnd ? " + z);
    }

    @Override
    public void onEncoderData(byte[] bArr, int i, boolean z) {
        VELogger.d(TAG, "onEncoderData == enter");
        // Frames arriving when no encoder exists are dropped silently.
        if (encoder != null) {
            encoder.encode(bArr, i, z);
        }
        VELogger.d(TAG, "onEncoderData == exit");
    }

    @Override
    public int onEncoderData(int i, int i2, int i3, boolean z) {
        VELogger.d(TAG, "onEncoderData: ...");
        if (encoder != null) {
            return encoder.encode(i, i2, i3, z);
        }
        // Returns 0 when no encoder exists, without reporting an error.
        return 0;
    }

    @Override
    public void onWriteFile(byte[] bArr, int i, int i2, int i3) {
        // The invoker receives the full array length plus the three ints unchanged.
        invoker.writeFile(bArr, bArr.length, i, i2, i3);
        VELogger.d(TAG, "onEncoderData: ...");
    }

    @Override
    public Surface onInitHardEncoder(int i, int i2, int i3, int i4, boolean z) {
        VELogger.i(TAG, "onInitHardEncoder == enter");
        VELogger.i(TAG, "width = " + i + "\theight = " + i2);
        // An existing encoder is reused, but its caller is set again on every init.
        if (encoder == null) {
            encoder = new AvcEncoder();
        }
        encoder.setEncoderCaller(this);
        Surface initAVCEncoder = encoder.initAVCEncoder(i, i2, i3, i4, z);
        // A null surface means hardware init failed: the encoder is dropped, the invoker is told
        // hard encoding is off, and null goes back to the caller.
        if (initAVCEncoder == null) {
            encoder = null;
            setHardEncoderStatus(false);
            initAVCEncoder = null;
        } else {
            VELogger.e(TAG, "====== initAVCEncoder succeed ======");
            setHardEncoderStatus(true);
            VELogger.i(TAG, "FaceBeautyManager onInitHardEncoder == exit");
        }
        return initAVCEncoder;
    }

    public int initSynRender(String str, String str2, String str3, int i, String str4, int i2, int i3, EffectConfig effectConfig) {
        // Sets AvcEncoder's static drain wait timeout to 1000 on every call before the invoker
        // initializes.
        AvcEncoder.setDrainWaitTimeout(1000);
        return invoker.initSynRender3(str, str2, str3, i, str4, i2, i3, effectConfig);
    }

    public int initSynRender(String str, String str2, String str3, String str4, int i, String str5, int i2, long j, int i3, int i4, int i5, int i6, String str6, String str7, String str8, String str9, String str10, int[] iArr) {
        EffectConfig effectConfig = new EffectConfig();
        // Effect type is fixed at 0, and j is cast to int before the multiply, e.g. j = 3 passes
        // 3000. Only str2 to str4, i, str5, i5 and i6 reach the eight-argument overload, along
        // with the built config.
        effectConfig.setEffectFiles(str7, str8, str9, str10).setEffectType(0).setEffectModels(iArr, i2, ((int) j) * 1000).setFilter(str6);
        return initSynRender(str2, str3, str4, i, str5, i5, i6, effectConfig);
    }
}
