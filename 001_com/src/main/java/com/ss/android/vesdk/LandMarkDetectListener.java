// Stand-in for the video editing SDK (VESDK)'s LandMarkDetectListener (not served by any registry).
package com.ss.android.vesdk;

public interface LandMarkDetectListener {
}
