// Stand-in for the video editing SDK (VESDK)'s VECameraSettings (not served by any registry).
package com.ss.android.vesdk;

import android.os.Bundle;

/**
 * Getters hand back the stored objects themselves, so the fps array and the extra-parameters
 * Bundle are shared. Changing them through a getter changes the settings for every holder.
 */
public class VECameraSettings {
    public static final int[] CameraHWLevelTE2Android = {0, 1, 2, 3, 4, 5};

    public enum CAMERA_FACING_ID {
        FACING_BACK, FACING_FRONT, FACING_WIDE_ANGLE
    }

    public enum CAMERA_FLASH_MODE {
        CAMERA_FLASH_OFF, CAMERA_FLASH_ON, CAMERA_FLASH_AUTO, CAMERA_FLASH_TORCH
    }

    public enum CAMERA_TYPE {
        NULL, TYPE1, TYPE2, TYPE_Mi, TYPE_CHRYCamera
    }

    public enum CAMERA_HW_LEVEL {
        LEGACY, LIMITED, FULL, LEVEL_3, EXTERNAL
    }

    public enum CAMERA_OUTPUT_MODE {
        FRAME, SURFACE, SURFACE_FRAME
    }

    /**
     * Defaults for anything the builder leaves unset: TYPE1, front facing, LIMITED level, FRAME
     * output, 720 by 1280 for preview and capture, fps range 7 to 30, empty scene mode, zero
     * option flag, both switches false.
     */
    private CAMERA_TYPE cameraType = CAMERA_TYPE.TYPE1;
    private CAMERA_FACING_ID cameraFacing = CAMERA_FACING_ID.FACING_FRONT;
    private CAMERA_HW_LEVEL hwLevel = CAMERA_HW_LEVEL.LIMITED;
    private CAMERA_OUTPUT_MODE outputMode = CAMERA_OUTPUT_MODE.FRAME;
    private VESize previewSize = new VESize(720, 1280);
    private VESize captureSize = new VESize(720, 1280);
    /**
     * Read as a two-element range. setFpsRange stores the caller's array as given, with no length
     * or order check.
     */
    private int[] fpsRange = {7, 30};
    private String sceneMode = "";
    private byte optionFlag;
    private boolean cameraAntiShake;
    private boolean enableFallback;
    /**
     * Final, so extra parameters go into this one Bundle and are never replaced by another.
     */
    private final Bundle extParameters = new Bundle();

    public CAMERA_TYPE getCameraType() { return cameraType; }
    public CAMERA_FACING_ID getCameraFacing() { return cameraFacing; }
    public CAMERA_HW_LEVEL getHwLevel() { return hwLevel; }
    public CAMERA_OUTPUT_MODE getOutputMode() { return outputMode; }
    public VESize getPreviewSize() { return previewSize; }
    public VESize getCaptureSize() { return captureSize; }
    public int[] getFpsRange() { return fpsRange; }
    public String getSceneMode() { return sceneMode; }
    public byte getOptionFlag() { return optionFlag; }
    public boolean getCameraAntiShake() { return cameraAntiShake; }
    public boolean getEnableFallback() { return enableFallback; }
    public Bundle getExtParameters() { return extParameters; }

    /**
     * Wraps exactly one settings object, and build returns that same object. Setters called after
     * build change settings already handed out, and a second build returns the identical instance.
     */
    public static class Builder {
        private final VECameraSettings settings = new VECameraSettings();

        public Builder setCameraType(CAMERA_TYPE type) { settings.cameraType = type; return this; }
        public Builder setCameraFacing(CAMERA_FACING_ID facing) { settings.cameraFacing = facing; return this; }
        public Builder setHwLevel(CAMERA_HW_LEVEL level) { settings.hwLevel = level; return this; }
        public Builder setOutPutMode(CAMERA_OUTPUT_MODE mode) { settings.outputMode = mode; return this; }
        /**
         * Each call creates a new VESize, so a size obtained earlier from getPreviewSize keeps its
         * old width and height.
         */
        public Builder setPreviewSize(int width, int height) { settings.previewSize = new VESize(width, height); return this; }
        public Builder setCaptureSize(int width, int height) { settings.captureSize = new VESize(width, height); return this; }
        public Builder setFpsRange(int[] range) { settings.fpsRange = range; return this; }
        public Builder setSceneMode(String mode) { settings.sceneMode = mode; return this; }
        public Builder setOptionFlag(byte flag) { settings.optionFlag = flag; return this; }
        public Builder setCameraAntiShake(boolean enable) { settings.cameraAntiShake = enable; return this; }
        public Builder setEnableFallback(boolean enable) { settings.enableFallback = enable; return this; }
        /** There is no cloud configuration here, so the values set so far stay. */
        public Builder overrideWithCloudConfig() { return this; }
        public VECameraSettings build() { return settings; }
    }

    /**
     * Adds no members, so it builds exactly what Builder builds.
     */
    public static class a_2 extends Builder {
    }

    /**
     * Holds only an int type, fixed in the constructor.
     */
    public static class Operation {
        private final int type;

        public Operation(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
    /**
     * Body is empty, so this call leaves cameraFacing as it was; only Builder.setCameraFacing
     * assigns that field.
     */
    public void setCameraFacing(com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID p0) {}
}
