/*
 * Adds int progress updates to the watermark success and failure callbacks.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

public interface IWaterMarkRateOfProgressListener extends IWaterMarkListener {
    void onProgressRate(int progress);
}
