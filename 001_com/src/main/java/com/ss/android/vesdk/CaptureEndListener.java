// Stand-in for the video editing SDK (VESDK)'s CaptureEndListener (not served by any registry).
package com.ss.android.vesdk;

public interface CaptureEndListener {
}
