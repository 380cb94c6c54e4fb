/*
 * Contract for a manager that plays one VideoPlayItem, registers and unregisters observed items,
 * and stops, pauses or resumes playback.
 */
package com.ss.android.ugc.live.community.playback.core;

public interface VideoScrollPlayManager {
    void play(VideoPlayItem playItem);
    void addVideoObserver(VideoPlayItem playItem);
    void removeVideoObserver(VideoPlayItem playItem);
    void stop();
    void pause();
    void resume();
}
