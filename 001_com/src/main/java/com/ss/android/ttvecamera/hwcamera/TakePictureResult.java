// Stand-in for the camera engine (ttvecamera)'s TakePictureResult (not served by any registry).
package com.ss.android.ttvecamera.hwcamera;

public class TakePictureResult {
}
