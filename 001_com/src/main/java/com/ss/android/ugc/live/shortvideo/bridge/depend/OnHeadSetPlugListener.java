/*
 * One callback with headset and microphone states as ints plus a Bluetooth flag.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

public interface OnHeadSetPlugListener {
    void onHeadSetChange(int headsetState, int microphoneState, boolean isBluetooth);
}
