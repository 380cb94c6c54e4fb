// Stand-in for the camera engine (ttvecamera)'s ITEFocusStrategy (not served by any registry).
package com.ss.android.ttvecamera.focusmanager;

/**
 * Declares the metering and focus steps of a camera2 focus strategy. Every default returns null
 * for a capture callback or 0 for a status and leaves the builder untouched, so an implementer
 * overrides only the steps it needs. Both rollback methods of NormalCallbackRequest do nothing.
 */
public interface ITEFocusStrategy {
    public class NormalCallbackRequest {
            public void rollbackMeteringSessionRequest() {}
            public void rollbackNormalSessionRequest() {}
    }
    /**
     * A null from these defaults leaves the caller with no capture callback to attach.
     */
    default android.hardware.camera2.CameraCaptureSession.CaptureCallback getMeteringCaptureCallback(android.hardware.camera2.CaptureRequest.Builder requestBuilder) { return null; }
    default android.hardware.camera2.CameraCaptureSession.CaptureCallback getFocusCaptureCallback(android.hardware.camera2.CaptureRequest.Builder requestBuilder, java.util.concurrent.atomic.AtomicBoolean manualFocusEngaged) { return null; }
   default int configMeteringStrategy(android.hardware.camera2.CaptureRequest.Builder builder, android.graphics.Rect screenRect) { return 0; }
   default int configFocusStrategy(android.hardware.camera2.CaptureRequest.Builder builder, android.graphics.Rect screenRect) { return 0; }
   default int cancelFocus() { return 0; }
   default int focusCaptureCallback(android.hardware.camera2.CaptureRequest.Builder captureRequestBuilder, android.hardware.camera2.TotalCaptureResult result) { return 0; }
}
