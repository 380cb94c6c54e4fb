package com.ss.android.ugc.live.detail.polaris;

/**
 * Display states for the task red packet; only one state applies at a time.
 */
public enum RedpacketState {
    /**
     * red packet with a active progress
     */
    ACTIVE,

    /**
     * red packet with a inactive progress
     */
    INACTIVE,

    /**
     * hide red packet view
     */
    HIDE
}
