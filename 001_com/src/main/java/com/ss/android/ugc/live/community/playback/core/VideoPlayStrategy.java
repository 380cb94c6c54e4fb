/*
 * Single-method policy that decides whether playback should begin, given the same wifiAutoClick
 * flag that VideoPlayItem.start takes.
 */
package com.ss.android.ugc.live.community.playback.core;

public interface VideoPlayStrategy {
    boolean shouldPlay(boolean wifiAutoClick);
}
