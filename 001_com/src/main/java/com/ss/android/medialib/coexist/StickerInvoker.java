// Stand-in for the media recording library (medialib)'s StickerInvoker (not served by any registry).
package com.ss.android.medialib.coexist;

/**
 * Bundles rendering, synthesis and encoder settings in one instance whose methods read no
 * arguments and keep no fields. Status codes are 0, and getGLRender, getErrorByCode and
 * onDrawImage return null. isFastSynthetising is always false, so stopSynthetise after
 * fastSynthetise leaves nothing to observe.
 */
public class StickerInvoker {
    public String getGLRender() { return null; }
    public boolean isFastSynthetising() { return false; }
    public void swapGlBuffer() {}
    public void stopSynthetise() {}
    public int synthetiseWithoutRender() { return 0; }
    public int uninitRender() { return 0; }
    public void setAVCEncoderCaller(com.ss.android.medialib.coexist.SynthesisManager p0) {}
    public int fastSynthetise(boolean p0, boolean p1) { return 0; }
    public void adjustBitrate(float p0) {}
    /**
     * This method is static and returns null for every code, including 0 and negative codes.
     * Calling a method on the result therefore throws NullPointerException.
     */
    public static String getErrorByCode(int p0) { return null; }
    public int[] onDrawImage(String p0) { return null; }
    public void setCodecConfig(byte[] p0, int p1) {}
    public void setColorFormat(int p0) {}
    public int setHardEncoderStatus(boolean p0) { return 0; }
    public void setRemuxOnly(boolean p0) {}
    public void setVideoQuality(int p0) {}
    public void setmStickerCaller(com.ss.android.medialib.coexist.RenderImageListener p0) {}
    public int nativeAddMetadata(String p0, String p1) { return 0; }
    public int initSynRender2(String p0, String p1, String p2) { return 0; }
    public void writeFile(byte[] p0, int p1, int p2, int p3, int p4) {}
    public int initSynRender3(String p0, String p1, String p2, int p3, String p4, int p5, int p6, com.ss.android.medialib.coexist.player.EffectConfig p7) { return 0; }
}
