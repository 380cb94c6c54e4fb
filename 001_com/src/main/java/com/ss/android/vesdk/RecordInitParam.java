// Stand-in for the video editing SDK (VESDK)'s RecordInitParam (not served by any registry).
package com.ss.android.vesdk;

/**
 * Every getter returns a fixed default: null for each Object-typed one and for getRenderSize,
 * false for each boolean one. A caller that unboxes or reads fields from any of these results gets
 * a NullPointerException.
 */
public class RecordInitParam {
    public com.ss.android.vesdk.VESize getRenderSize() { return null; }
    public Object isOptFirstFrame() { return null; }
    public Object isAsyncDetection() { return null; }
    public boolean isAudioRecordEnabled() { return false; }
    public boolean isEffectInternalSettingDisabled() { return false; }
    public static class Builder {
    }
    public boolean isBlockRenderExit() { return false; }
    public Object isEGLImageEnable() { return null; }
    public Object is3bufferEnable() { return null; }
    public Object isPreloadEffectResEnabled() { return null; }
    public Object getEffectAlgorithmRequirement() { return null; }
    public Object isEffectRTEnable() { return null; }
}
