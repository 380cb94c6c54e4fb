// Stand-in for the video editing SDK (VESDK)'s VEVideoEncodeSettings (not served by any registry).
package com.ss.android.vesdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Filled through EncodeSettingsBuilder. build returns the builder's own object, so setter calls
 * after build change settings already handed out.
 */
public class VEVideoEncodeSettings {
    public enum COMPILE_TYPE {
        COMPILE_TYPE_MP4, COMPILE_TYPE_GIF, COMPILE_TYPE_HIGH_GIF
    }

    public enum ENCODE_BITRATE_MODE {
        ENCODE_BITRATE_ABR, ENCODE_BITRATE_CRF, ENCODE_BITRATE_QP, ENCODE_BITRATE_VBR
    }

    public enum ENCODE_PROFILE {
        ENCODE_PROFILE_UNKNOWN, ENCODE_PROFILE_BASELINE, ENCODE_PROFILE_MAIN, ENCODE_PROFILE_HIGH
    }

    /**
     * Fixed at construction. The no-argument constructor uses 1.
     */
    private final int usage;
    private COMPILE_TYPE compileType = COMPILE_TYPE.COMPILE_TYPE_MP4;
    /**
     * Starts as CRF. Afterwards, whichever of setBps, setSWCRF or setSWQP ran last decides the
     * mode.
     */
    private ENCODE_BITRATE_MODE bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF;
    private ENCODE_PROFILE encodeProfile = ENCODE_PROFILE.ENCODE_PROFILE_BASELINE;
    /**
     * Default output size is 576 by 1024. Each setVideoRes call replaces it with a new VESize.
     */
    private VESize videoRes = new VESize(576, 1024);
    private int fps = 30;
    /**
     * Default bitrate is 4 * 1024 * 1024 = 4194304. It is only used as the mode once setBps
     * switches to ABR.
     */
    private int bps = 4 * 1024 * 1024;
    private int swCRF = 15;
    private int swQP = 2;
    private int gopSize = 35;
    private float rotate;
    private float speed = 1f;
    private boolean supportHwEnc = true;
    private boolean enableRemuxVideo;
    private int resizeMode;
    private float resizeX;
    private float resizeY;
    private VEWatermarkParam watermarkParam;
    private final Map<String, String> extras = new HashMap<>();

    public VEVideoEncodeSettings() {
        this(1);
    }

    public VEVideoEncodeSettings(int usage) {
        this.usage = usage;
    }

    public int getUsage() { return usage; }
    public COMPILE_TYPE getCompileType() { return compileType; }
    public ENCODE_BITRATE_MODE getBitrateMode() { return bitrateMode; }
    /**
     * Returns the ordinal, not the enum. The default BASELINE gives 1, UNKNOWN 0, MAIN 2 and HIGH
     * 3, and reordering the constants changes these numbers.
     */
    public int getEncodeProfile() { return encodeProfile.ordinal(); }
    public VESize getVideoRes() { return videoRes; }
    public int getFps() { return fps; }
    public int getBps() { return bps; }
    public int getSwCRF() { return swCRF; }
    public int getSwQP() { return swQP; }
    public int getGopSize() { return gopSize; }
    public float getRotate() { return rotate; }
    public float getSpeed() { return speed; }
    public boolean isSupportHwEnc() { return supportHwEnc; }
    public boolean isEnableRemuxVideo() { return enableRemuxVideo; }
    public int getResizeMode() { return resizeMode; }
    public float getResizeX() { return resizeX; }
    public float getResizeY() { return resizeY; }
    public VEWatermarkParam getWatermarkParam() { return watermarkParam; }

    public static class EncodeSettingsBuilder {
        protected final VEVideoEncodeSettings settings;

        /**
         * Each builder creates and owns one settings object with the given usage.
         */
        public EncodeSettingsBuilder(int usage) {
            settings = new VEVideoEncodeSettings(usage);
        }

        public EncodeSettingsBuilder setCompileType(COMPILE_TYPE type) { settings.compileType = type; return this; }
        public EncodeSettingsBuilder setRotate(float rotate) { settings.rotate = rotate; return this; }
        public EncodeSettingsBuilder setSupportHwEnc(boolean support) { settings.supportHwEnc = support; return this; }
        /**
         * Same effect as setSupportHwEnc: both write supportHwEnc.
         */
        public EncodeSettingsBuilder setHwEnc(boolean support) { settings.supportHwEnc = support; return this; }
        public EncodeSettingsBuilder setGopSize(int gop) { settings.gopSize = gop; return this; }
        public EncodeSettingsBuilder setFps(int fps) { settings.fps = fps; return this; }
        public EncodeSettingsBuilder setVideoRes(int width, int height) { settings.videoRes = new VESize(width, height); return this; }
        public EncodeSettingsBuilder setSpeed(float speed) { settings.speed = speed; return this; }
        public EncodeSettingsBuilder setResizeMode(int mode) { settings.resizeMode = mode; return this; }
        public EncodeSettingsBuilder setResizeX(float x) { settings.resizeX = x; return this; }
        public EncodeSettingsBuilder setResizeY(float y) { settings.resizeY = y; return this; }
        public EncodeSettingsBuilder setWatermarkParam(VEWatermarkParam param) { settings.watermarkParam = param; return this; }
        public EncodeSettingsBuilder setEnableRemuxVideo(boolean enable) { settings.enableRemuxVideo = enable; return this; }
        public EncodeSettingsBuilder setEncodeProfile(ENCODE_PROFILE profile) { settings.encodeProfile = profile; return this; }

        /**
         * Switches the mode to ABR but leaves swCRF and swQP as they were. For example,
         * setSWCRF(20) followed by setBps(2000000) ends in ABR mode with bps 2000000 and swCRF
         * still 20.
         */
        public EncodeSettingsBuilder setBps(int bps) {
            settings.bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR;
            settings.bps = bps;
            return this;
        }

        /**
         * Switches the mode to CRF. Calling setBps or setSWQP afterwards moves the mode away
         * again, while swCRF keeps this value.
         */
        public EncodeSettingsBuilder setSWCRF(int crf) {
            settings.bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF;
            settings.swCRF = crf;
            return this;
        }

        /**
         * Switches the mode to QP, and the last mode setter called wins. The bps and swCRF fields
         * keep their earlier values.
         */
        public EncodeSettingsBuilder setSWQP(int qp) {
            settings.bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP;
            settings.swQP = qp;
            return this;
        }

        /** There is no cloud configuration here, so the values set so far stay. */
        public EncodeSettingsBuilder overrideWithCloudConfig() { return this; }

        public VEVideoEncodeSettings build() { return settings; }
    }

    /**
     * Forwards only the usage. Setters return EncodeSettingsBuilder, so a chained call loses this
     * subtype.
     */
    public static class Builder extends EncodeSettingsBuilder {
        public Builder(int usage) { super(usage); }
    }

    /**
     * Adds nothing beyond passing the usage to EncodeSettingsBuilder.
     */
    public static class a_2 extends EncodeSettingsBuilder {
        public a_2(int usage) { super(usage); }
    }
    /**
     * Returns null in every case.
     */
    public Object isOptRemuxWithCopy() { return null; }
    public Object getComment() { return null; }
    public void getDescription() {}
}
