// Stand-in for the live-stream SDK's host property keys.
package com.bytedance.android.livesdk.sharedpref;

public enum Properties {
    SEND_DELAY_RED_ENVELOPE
}
