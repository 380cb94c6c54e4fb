/*
 * Drives tap-to-focus and tap-to-meter for Camera2 video capture. configFocusStrategy and
 * configMeteringStrategy fill a request builder with one heavily weighted region and the FOCUS_TAG
 * tag, and for focus they also add an auto-focus trigger. The callbacks from
 * getFocusCaptureCallback and getMeteringCaptureCallback watch the results and, once auto-focus
 * locks or auto-exposure settles, call the NormalCallbackRequest to restore the regular request.
 * focusCaptureCallback is a separate per-result step that remembers the previous AF state and
 * switches the builder back to continuous video focus when a scan ends in a lock.
 */
package com.ss.android.ttvecamera.focusmanager;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TELogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TEVideoFocusV2 implements ITEFocusStrategy {
    private static final String TAG = "Camera2VideoFocus";
    private static final String FOCUS_TAG = "FOCUS_TAG";

    /**
     * Receives the rollback calls that put the session back on its metering or normal request.
     */
    public ITEFocusStrategy.NormalCallbackRequest mNormalCallbackRequest;
    private int mFocusTryCount;
    /**
     * Starts at zero, the INACTIVE value, and is reset to INACTIVE after each completed focus.
     */
    private int mCurrentAFState;
    /**
     * Shared by both callbacks: finalizeCameraResult is called on completed results until it first
     * returns false, and after that neither callback calls it again.
     */
    public boolean ifFinalize = true;
    /**
     * Flag supplied through getFocusCaptureCallback and cleared when focus locks or the capture
     * fails, so another manual focus can start.
     */
    public AtomicBoolean mManualFocusEngaged;

    public TEVideoFocusV2(final ITEFocusStrategy.NormalCallbackRequest normalCallbackRequest) {
        this.mNormalCallbackRequest = normalCallbackRequest;
    }

    @Override
    public  CameraCaptureSession.CaptureCallback getMeteringCaptureCallback(CaptureRequest.Builder requestBuilder) {
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                super.onCaptureFailed(session, request, failure);
                TELogUtils.e(TAG, "Manual Metering Failed: " + failure);
            }
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Without an AE state convergence cannot be judged, so the callback returns before
                // the finalize step as well.
                if (aeState == null) {
                    TELogUtils.w(TAG, "metering failed.");
                    return;
                }
                // Flash-required and converged both mean AE has finished adjusting to the region,
                // so the metering request is no longer needed.
                if (aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    mNormalCallbackRequest.rollbackMeteringSessionRequest();
                }
                if(ifFinalize){
                    ifFinalize=TECameraUtils.finalizeCameraResult(result);
                }
            }
        };
    }

    @Override
    public CameraCaptureSession.CaptureCallback getFocusCaptureCallback(CaptureRequest.Builder requestBuilder, AtomicBoolean manualFocusEngaged) {
        mManualFocusEngaged = manualFocusEngaged;

        return new CameraCaptureSession.CaptureCallback() {
            public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                super.onCaptureFailed(session, request, failure);
                TELogUtils.e(TAG, "Manual Focus Failed: " + failure);
                if (mManualFocusEngaged != null) {
                    mManualFocusEngaged.set(false);
                }
            }
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                // Only requests tagged by the two config methods are handled; the check compares
                // references to the same FOCUS_TAG constant, so ordinary frames are ignored.
                if ((request == null) || (request.getTag() != FOCUS_TAG)) {
                    TELogUtils.w(TAG, "Not focus request!");
                    return;
                }

                Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                if (afState == null) {
                    TELogUtils.w(TAG, "Focus failed.");
                    return;
                }
                // Either lock state ends the triggered scan, whether or not the lens found focus,
                // so the normal request is restored in both cases.
                if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                    if (mManualFocusEngaged != null) {
                        mManualFocusEngaged.set(false);
                    }

                    mNormalCallbackRequest.rollbackNormalSessionRequest();
                    TELogUtils.i(TAG, "Focus done");
                }
                if(ifFinalize){
                    ifFinalize=TECameraUtils.finalizeCameraResult(result);
                }
            }
        };
    }

    @Override
    public int configMeteringStrategy(CaptureRequest.Builder builder, Rect screenRect) {
        builder.setTag(FOCUS_TAG);
        // Weight 999 is just under the Camera2 maximum of 1000, so this region outweighs other
        // metering regions.
        MeteringRectangle[] meteringRectangleArrAe = new MeteringRectangle[] {new MeteringRectangle(
                screenRect,
                999)};
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRectangleArrAe);
        return 0;
    }

    @Override
    public  int configFocusStrategy(CaptureRequest.Builder builder, Rect screenRect) {
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        MeteringRectangle[] meteringRectangleArrAf = new MeteringRectangle[] {new MeteringRectangle(
                screenRect,
                999)};
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, meteringRectangleArrAf);
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        // AUTO mode with TRIGGER_START makes the device run one scan over the region and then
        // lock, giving the lock states the callbacks wait for.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        builder.setTag(FOCUS_TAG);
        return 0;
    }

    @Override
    public int cancelFocus() {
        return mNormalCallbackRequest.rollbackNormalSessionRequest();
    }

    @Override
    public int focusCaptureCallback(CaptureRequest.Builder captureRequestBuilder, TotalCaptureResult result) {
        // Returns 0 when focus completed and the builder was reset, 1 while still waiting, and
        // -411 when the result has no AF state.
        int ret;

        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (afState == null) {
            ret = -411;
        } else {
            // A lock is accepted only after an earlier result left mCurrentAFState in ACTIVE_SCAN
            // or a lock. For example, from INACTIVE a result in ACTIVE_SCAN is stored and returns
            // 1; a following FOCUSED_LOCKED result cancels the trigger, restores continuous video
            // focus and returns 0.
            if ((mCurrentAFState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN)
                        || (mCurrentAFState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                        || (mCurrentAFState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {

                if ((afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                        || (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
                    // Cancelling the trigger and returning to continuous video mode releases the
                    // lock so focus keeps following the scene while recording.
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                            CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);

                    captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    TELogUtils.i(TAG, "Focus done, try count = " + mFocusTryCount);
                    mFocusTryCount = 0;
                    mCurrentAFState = CaptureResult.CONTROL_AF_STATE_INACTIVE;
                    return 0;
                }
            } else {
                // Once mCurrentAFState is in the accepted set it is not updated again until a lock
                // arrives.
                mCurrentAFState = afState;
            }
            ret = 1;
        }

        return ret;
    }
}
