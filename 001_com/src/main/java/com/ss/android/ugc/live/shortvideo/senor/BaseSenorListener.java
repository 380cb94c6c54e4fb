/*
 * Common base for sensor listeners that feed an IARProcessor and track whether the native side is
 * initialised.
 */
package com.ss.android.ugc.live.shortvideo.senor;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.SystemClock;

public abstract class BaseSenorListener implements SensorEventListener {
    protected IARProcessor mMediaRecordPresenter;
    protected boolean mIsNativeInited;

    void setIsNativeInited(boolean isNativeInited) {
        mIsNativeInited = isNativeInited;
    }

    /**
     * Maps the event onto the System.nanoTime clock, whichever clock stamped it. For example, with
     * nanoTime 1000, elapsedRealtimeNanos 5000 and an event stamp of 4990, the two gaps are 3990
     * and 10. The smaller gap, 10, gives 990. Before API 17 only the nanoTime gap is used.
     */
    protected double getTimestamp(SensorEvent event) {
        long nanoTime = System.nanoTime();
        long diff = Math.min(Math.abs(nanoTime - event.timestamp),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Math.abs(SystemClock.elapsedRealtimeNanos() - event.timestamp) : Long.MAX_VALUE);
        nanoTime -= diff;
        return nanoTime;
    }

    public BaseSenorListener(IARProcessor mediaRecordPresenter, boolean isNativeInited) {
        mMediaRecordPresenter = mediaRecordPresenter;
        mIsNativeInited = isNativeInited;
    }
}
