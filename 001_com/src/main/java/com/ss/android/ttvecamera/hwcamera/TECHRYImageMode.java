/*
 * Runs still-picture capture for a camera mode built on TECHRYCameraMode. Preview frames go to the
 * provider's surfaces, while a YUV ImageReader that holds one image receives the stills.
 * startPreview sizes the reader to the current picture size and adds its surface to the session,
 * so takePicture can capture at once when the requested size matches. Otherwise takePicture closes
 * the session, picks the closest supported size, rebuilds the reader and session, and captures
 * once the session is configured. Each still reaches mCallback on mHandler, as a TECameraFrame on
 * success or as a null frame or onTakenFail on failure.
 */
package com.ss.android.ttvecamera.hwcamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import com.huawei.emui.himedia.camera.HwCameraCaptureSession;
import com.huawei.emui.himedia.camera.HwCameraManager;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.TEPlane;
import com.ss.android.ttvecamera.focusmanager.TEImageFocus;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TECHRYImageMode extends TECHRYCameraMode {
    /**
     * Created by startPreview or takePicture and released in closePreviewSession; its surface must
     * be a session output before captureStillPicture targets it.
     */
    private ImageReader mImageReader;
    /**
     * Set by takePicture and cleared by closePreviewSession; read by the image listener and by
     * each failure path.
     */
    public TECameraSettings.PictureCallback mCallback;

    public TECHRYImageMode(TECamera2 camera,
                           Context context, HwCameraManager manager, Handler handler) {
        super(camera, context, manager, handler);
        mFocusStrategy = new TEImageFocus(this);
    }

    @Override
    public void closePreviewSession() {
        // Releasing the reader here and nulling it lets the next startPreview or takePicture build
        // a fresh one at the size it needs.
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mCallback != null) mCallback = null;
        super.closePreviewSession();
    }

    @Override
    public int rollbackMeteringSessionRequest() {
        if (mCaptureRequestBuilder == null || mCameraSession == null) {
            mCameraEvents.onCameraError(mCameraSettings.mCameraType,
                    -100,
                    "rollbackNormalSessionRequest : param is null.");
            return -100;
        }

        // The CANCEL value for the AE precapture trigger needs API 23, so older devices only reset
        // the AE mode to ON.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
        }

        mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        mCaptureRequest = mCaptureRequestBuilder.build();
        try {
            // Restores the repeating preview with mSessionCaptureCallback attached, so per-frame
            // results keep flowing after metering.
            mCameraSession.setRepeatingRequest(mCaptureRequest,
                    mSessionCaptureCallback, mHandler);
        } catch (CameraAccessException ignored) { }
        return 0;
    }


    @Override
    public int rollbackNormalSessionRequest() {
        // Returns -112 without calling onCameraError, unlike the metering rollback.
        if (mCaptureRequestBuilder == null || mCameraSession == null) {
            return -112;
        }
        // Cancels any pending AF trigger before returning to continuous-picture focus, so the
        // rebuilt repeating request carries no trigger.
        mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        mCaptureRequest = mCaptureRequestBuilder.build();
        try {
            mCameraSession.setRepeatingRequest(mCaptureRequest, null, mHandler);
        } catch (CameraAccessException ignored) { }
        return 0;
    }

    public void captureStillPicture() {
        try {
            CaptureRequest.Builder captureRequest = mCameraDevice.createCaptureRequest(
                    CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader surface is targeted, so the still goes to the image listener and not
            // to the preview.
            captureRequest.addTarget(mImageReader.getSurface());
            captureRequest.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mCameraSession.stopRepeating();
            // Success is reported through the ImageReader listener, not this callback; only
            // onCaptureFailed is handled here, and it passes a null frame to mCallback.
            mCameraSession.capture(captureRequest.build(),
                    new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureFailed(CameraCaptureSession session,
                                                    CaptureRequest request, CaptureFailure failure) {
                            super.onCaptureFailed(session, request, failure);
                            if (mCallback != null) {
                                mCallback.onPictureTaken(null, mCameraHolder);
                            }
                        }
                    }, mHandler);
        } catch (Exception ignored) { }

    }

    @Override
    public void switchFlashMode(int mode) {
    }

    private void setupImageReader(int width, int height) {
        // With maxImages set to 1, acquireNextImage can only get a new image after the previous
        // one is closed, which is why the listener closes each image after the callback.
        mImageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 1);
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireNextImage();
                if (image != null) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // The frame is built from the image's planes, and the callback runs before
                    // image.close(), so it sees the image while it is still open.
                    TECameraFrame cameraFrame = new TECameraFrame(new TEPlane(image.getPlanes()),
                            TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420, width, height);
                    if (mCallback != null) {
                        mCallback.onPictureTaken(cameraFrame, mCameraHolder);
                    }
                    image.close();
                }
            }
        }, mHandler);
    }

    @Override
    public void takePicture(final int width, final int height,
                            TECameraSettings.PictureCallback callback) {
        super.takePicture(width, height, callback);
        mCallback = callback;
        try {
            // Fast path: with a current picture size of 1920x1080, a request for 1920x1080 reuses
            // the session and reader that startPreview built.
            if (width == mCameraSettings.mPictureSize.width && height == mCameraSettings.mPictureSize.height) {
                captureStillPicture(); // requested size matches the current picture size
                return;
            }
            // closePreviewSession sets mCallback to null, so the callback is assigned again on the
            // next line.
            closePreviewSession();
            mCallback = callback;
            StreamConfigurationMap map = mCameraCharacteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The candidate sizes are the device's JPEG output sizes, copied into TEFrameSizei for
            // the size helper.
            Size[] formatSupportedSize = map.getOutputSizes(ImageFormat.JPEG);
            List<TEFrameSizei> allSupportedSizes = new ArrayList<>();
            for (Size size : formatSupportedSize) {
                allSupportedSizes.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
            }
            // Picks a size from the candidates using both the preview size and the requested size,
            // then stores it as the picture size, so a repeat request for that size takes the fast
            // path.
            TEFrameSizei finalSize = TECameraUtils.getClosestSupportedSize(allSupportedSizes,
                    mCameraSettings.getPreviewSize(), new TEFrameSizei(width, height));
            mCameraSettings.mPictureSize = finalSize;

            setupImageReader(finalSize.width, finalSize.height);
            List<Surface> outputSurfaces = new ArrayList<>();
            outputSurfaces.add(mCameraHolder.getProviderManager().getPreviewSurface());
            outputSurfaces.add(mImageReader.getSurface());
            // Only the preview surface becomes a target of the repeating builder; the reader
            // surface is only a session output.
            mCaptureRequestBuilder.addTarget(mCameraHolder.getProviderManager().getPreviewSurface());
            mCameraDevice.createCaptureSession(outputSurfaces,
                    new HwCameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(HwCameraCaptureSession session) {
                            // The shared session callback runs first so the session is recorded
                            // before captureStillPicture uses mCameraSession.
                            mHwSessionStateCallback.onConfigured(session);
                            captureStillPicture();
                        }

                        @Override
                        public void onConfigureFailed(HwCameraCaptureSession session) {
                            mHwSessionStateCallback.onConfigureFailed(session);
                            if (mCallback != null) mCallback.onPictureTaken(null, mCameraHolder);
                        }
                    }, mHandler);
        } catch (final Exception e) {
            // Any exception during the setup is posted to mHandler, so onTakenFail runs on the
            // same handler as the other picture results.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) mCallback.onTakenFail(e);
                }
            });

        }
    }

    @Override
    public int startPreview() throws Exception {
        TECameraProviderManager surfaceProvider = mCameraHolder.getProviderManager();
        if (mCameraDevice == null || surfaceProvider == null) {
            TELogUtils.d(TAG, "CameraDevice or ProviderManager is null!");
            return -100;
        }

        int result = super.prepareProvider();
        // A nonzero code from prepareProvider is returned as it is, before any reader or request
        // is built.
        if (result != 0) return result;

        setupImageReader(mCameraSettings.mPictureSize.width, mCameraSettings.mPictureSize.height);

        mCaptureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        List<Surface> surfaces = new ArrayList<>();
        // A provider of type 8 supplies an array of preview surfaces, and each one becomes a
        // target; other providers supply a single surface.
        if (surfaceProvider.getProvider().getType() == 8) {
            surfaces.addAll(Arrays.asList(surfaceProvider.getPreviewSurfaces()));
        } else {
            surfaces.add(surfaceProvider.getPreviewSurface());
        }
        for (Surface surface :surfaces) {
            mCaptureRequestBuilder.addTarget(surface);
        }
        // The reader surface is added after the target loop, so it is a session output that only
        // the still request targets.
        surfaces.add(mImageReader.getSurface());

        // session
        createCaptureSessionByMode(surfaces);

        // Here result is always 0, since any nonzero value returned earlier.
        return result;
    }
}
