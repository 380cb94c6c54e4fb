/*
 * Lists four live stream kinds. Room.isLiveTypeAudio compares its int streamType with AUDIO_LIVE's
 * ordinal, which is 1, so reordering these constants changes that check.
 */
package com.ss.android.ugc.core.model.user;

public enum LiveType {
    VIDEO_LIVE,
    AUDIO_LIVE,
    THIRD_PARTY,
    SCREEN_RECORD
}
