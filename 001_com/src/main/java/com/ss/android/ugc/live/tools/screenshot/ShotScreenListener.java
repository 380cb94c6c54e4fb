/*
 * Adapts the recorder's screenshot event to a callback that also receives a screen id fixed when
 * the listener is built. The callback is held weakly, so once it is collected the events are
 * dropped.
 */
package com.ss.android.ugc.live.tools.screenshot;

import com.ss.android.vesdk.VERecorder;

import java.lang.ref.WeakReference;

public class ShotScreenListener implements VERecorder.ShotScreenListener {
    /**
     * Weak, so a pending screenshot does not keep its callback's owner alive.
     */
    private WeakReference<ShotScreenCallback> callbackRef;
    /**
     * Lets one callback tell apart several listeners by the id passed back with each shot.
     */
    private int screenId;

    public ShotScreenListener(ShotScreenCallback shotScreenCallback, int screenId) {
        callbackRef = new WeakReference<>(shotScreenCallback);
        this.screenId = screenId;
    }

    @Override
    public void onShotScreen(int time) {
        // The callback may already have been collected
        ShotScreenCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            // The recorder's time is forwarded unchanged alongside the stored screen id.
            callback.onShotScreen(time, screenId);
        }
    }


    public interface ShotScreenCallback {
        void onShotScreen(int time, int screenId);
    }

}
