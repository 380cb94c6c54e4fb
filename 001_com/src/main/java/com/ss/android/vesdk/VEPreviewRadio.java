// Stand-in for the video editing SDK (VESDK)'s VEPreviewRadio (not served by any registry).
package com.ss.android.vesdk;

public enum VEPreviewRadio {
    RADIO_FULL, RADIO_9_16, RADIO_1_1, RADIO_ROUND;
}
