/*
 * Contract for a playable feed item that can be started, stopped, paused and resumed, and that
 * reports its size and on-screen Rect.
 */
package com.ss.android.ugc.live.community.playback.core;

import android.graphics.Rect;

public interface VideoPlayItem {
    void start(boolean wifiAutoClick);
    void stop();
    void pause();
    void resume();
    boolean isPlaying();
    int getHeight();
    int getWidth();
    Rect getLocation();
}
