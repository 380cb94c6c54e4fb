/*
 * Receives camera open outcomes: the camera type on success, and the type with an error code and
 * message on failure.
 */
package com.ss.android.medialib.camera;

public interface CameraOpenListener {
    void onOpenFail(int cameraType, int errorCode, String message);

    void onOpenSuccess(int cameraType);
}
