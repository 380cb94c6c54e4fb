package com.ss.android.ugc.core.depend.live;

/**
 * A room's stream type, as {@code Room.getStreamType()} reports it.
 */
public final class HSLiveMode {
    public static final int VIDEO = 0;
    public static final int AUDIO = 1;
    public static final int MEDIA = 2;

    private HSLiveMode() {
    }
}
