// Stand-in for the video editing SDK (VESDK)'s CameraCapture (not served by any registry).
package com.ss.android.vesdk.capture;

public class CameraCapture {
}
