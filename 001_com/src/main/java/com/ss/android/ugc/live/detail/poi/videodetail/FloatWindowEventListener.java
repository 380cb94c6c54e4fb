package com.ss.android.ugc.live.detail.poi.videodetail;

/**
 * Receives the floating-window events of a feed video card: 1 marks a pending resume, 2 lifts the
 * suspension and resumes playback, 3 suspends playback.
 */
public interface FloatWindowEventListener {
    void onEvent(int event);
}
