// Stand-in for the video editing SDK (VESDK)'s CameraPreviewParam (not served by any registry).
package com.ss.android.vesdk.capture;

public class CameraPreviewParam {
}
