package com.ss.android.ad.splash.core;

/**
 * Listener notified when the app goes to the background.
 */
public interface AppBackgroundListener {
    /**
     * Takes no arguments, so implementers must fetch any state they need.
     */
    void onAppBackground();
}
