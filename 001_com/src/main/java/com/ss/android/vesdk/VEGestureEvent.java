// Stand-in for the video editing SDK (VESDK)'s VEGestureEvent (not served by any registry).
package com.ss.android.vesdk;

public class VEGestureEvent {
}
