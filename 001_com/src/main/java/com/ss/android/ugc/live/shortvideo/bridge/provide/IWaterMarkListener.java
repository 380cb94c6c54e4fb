/*
 * A callback told whether a watermark step succeeded or failed, with no details.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

public interface IWaterMarkListener {
    void onWaterMarkSuccess();

    void onWaterMarkFailed();
}
