// Stand-in for the camera engine (ttvecamera)'s FocusResult (not served by any registry).
package com.ss.android.ttvecamera.hwcamera;

public class FocusResult {
}
