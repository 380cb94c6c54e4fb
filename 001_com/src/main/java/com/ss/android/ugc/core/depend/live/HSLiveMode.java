package com.ss.android.ugc.core.depend.live;

/**
 * A room's stream type, as {@code Room.getStreamType()} reports it; the player takes its ordinal.
 */
public enum HSLiveMode {
    VIDEO,
    AUDIO,
    MEDIA
}
