/*
 * Declares audio focus gain and return, an int device performance score, and add and remove
 * methods for OnHeadSetPlugListener.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import com.ss.android.ugc.live.shortvideo.bridge.depend.OnHeadSetPlugListener;

public interface IDeviceService {
    void gainAudioFocus();

    void returnAudioFocus();

    int getDevicePerformanceTotalScore();

    void addOnHeadSetChangeListener(OnHeadSetPlugListener onHeadSetPlugListener);

    void removeOnHeadSetChangeListener(OnHeadSetPlugListener onHeadSetPlugListener);
}
