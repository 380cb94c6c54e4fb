package com.ss.android.ttvecamera.hwcamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;

import com.huawei.camera.camerakit.ActionDataCallback;
import com.huawei.camera.camerakit.ActionStateCallback;
import com.huawei.camera.camerakit.CameraDeviceCallback;
import com.huawei.camera.camerakit.CameraInfo;
import com.huawei.camera.camerakit.CameraKit;
import com.huawei.camera.camerakit.Mode;
import com.huawei.camera.camerakit.ModeCharacteristics;
import com.huawei.camera.camerakit.ModeConfig;
import com.huawei.camera.camerakit.ModeStateCallback;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraMonitor;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFocusSettings;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TELogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class TECameraKit extends TECameraBase {
    private static final String TAG = "TECameraKit";

    private static CameraKit sCameraKit; // CameraKit Engine
    private int mSensorOrientation; // Camera sensor orientation
    private String[] mCameraLists; // Available cameras
    public int mModeType = 5; // Mode type
    public Mode mCameraMode; // Current mode
    private ModeCharacteristics mModeCharacteristics; // Current mode info
    public ModeConfig.Builder mModeConfigBuilder; // Mode param builder
    private ImageReader mVideoImageReader; // Video image reader
    protected volatile int mSessionState; // Camera session state
    protected boolean mIsFirstOpenCamera = true; // Is first open camera
    public Semaphore mCameraOpenCloseLock = new Semaphore(1); // Camera open and close lock

    @Override
    protected Bundle fillFeatures() {
        Bundle srcFeatures = super.fillFeatures();
        // Torch support means that flash mode 3 appears among the supported modes.
        srcFeatures.putBoolean("camera_torch_supported",
                TECameraUtils.contains(mModeCharacteristics.getSupportedFlashMode(), 3));
        return srcFeatures;
    }

    public static TECameraKit create(Context context, CameraEvents events, Handler handler) {
        TELogUtils.i(TAG, "create...");
        final TECameraKit cameraKit = new TECameraKit(context, events, handler);
        // The CameraKit instance is static and shared by all instances. If creation fails, it
        // stays null, so the next create retries it.
        if (sCameraKit == null) {
            try {
                sCameraKit = CameraKit.getInstance(context);
            } catch (Exception e) {
                TELogUtils.e(TAG, "Create TECameraKit Failed.", e);
                sCameraKit = null;
                return null;
            }
        }
        // A null result means CameraKit could not be obtained. innerOpen would otherwise fail with
        // -108.
        return sCameraKit != null ? cameraKit : null;
    }

    public TECameraKit(Context context, CameraEvents events, Handler handler) {
        super(context, events, handler);
        // Camera type 6 matches getCameraType.
        mCameraSettings = new TECameraSettings(context, 6);
    }

    @Override
    public int getCameraType() {
        return 6;
    }

    @Override
    public int open(int cameraFacing,
                    int previewWidth,
                    int previewHeight,
                    int maxFPS,
                    int requiredCameraLevel,
                    boolean use10bit) {
        TELogUtils.d(TAG, "Open camera facing = " + cameraFacing);
        mCameraSettings.mFacing = cameraFacing;
        mCameraSettings.mPreviewSize.width = previewWidth;
        mCameraSettings.mPreviewSize.height = previewHeight;
        mCameraSettings.mFPSRange.max = maxFPS;
        mCameraSettings.mRequiredCameraLevel = requiredCameraLevel;
        return innerOpen();
    }

    @Override
    public int open(TECameraSettings settings) {
        // Replaces the whole settings object rather than copying fields into it.
        mCameraSettings = settings;
        mFacing = settings.mFacing;
        return innerOpen();
    }

    private int innerOpen() {
        if (sCameraKit == null) {
            TELogUtils.e(TAG, "CameraKit is null.");
            return -108;
        }

        sCameraKit.registerCameraDeviceCallback(mCameraCallback, mHandler);
        // State 4 means the last open failed, so any leftover mode and characteristics are cleared
        // before retrying.
        if (mSessionState == 4) {
            reset();
        }

        // State 1 marks an open in progress. close, focusAtPoint and switchFlashMode ignore calls
        // made in this state.
        mSessionState = 1;

        // Step 1: select camera id by facing
        int errorCode = selectCamera();
        if (errorCode != 0) {
            mSessionState = 0;
            if (mCameraEvents != null) {
                mCameraEvents.onCameraOpened(2, errorCode, null);
            }
            return errorCode;
        }

        // Step 2: check support for mode type
        if (!isValidMode(mCameraSettings.mStrCameraID, mModeType)) {
            TELogUtils.w(TAG, "Does not support mode: " + mModeType);
            mModeType = 1;
        }
        // Keeps mCameraSettings.mMode in step with the mode type actually used. Other mode types
        // leave it unchanged.
        if (mModeType == 5) {
            mCameraSettings.mMode = 0;
        } else if (mModeType == 1) {
            mCameraSettings.mMode = 1;
        }

        // Step 3: create mode
        try {
            // One permit guards mode creation and release. The permit taken here is not returned
            // in this method; it is returned by onCreated or onCreateFailed once the asynchronous
            // createMode result arrives. A second open during that window waits up to 2500 ms and
            // then reports -401.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                TELogUtils.w(TAG, "Time out waiting to lock camera opening.");
                mCameraEvents.onCameraError(3, -401, "innerOpen : Time out waiting to lock camera opening.");
                return -401;
            }
            if (mCameraMode != null) {
                mCameraMode.release();
                mCameraMode = null;
            }
            sCameraKit.createMode(mCameraSettings.mStrCameraID, mModeType, mModeStateCallback, mHandler);
            mModeCharacteristics = sCameraKit.getModeCharacteristics(mCameraSettings.mStrCameraID, mModeType);
            // Cached so that getFrameOrientation has a sensor orientation even before the mode is
            // ready.
            mSensorOrientation = mModeCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            mNewFacing = mCameraSettings.mFacing;
        } catch (Exception e) {
            mSessionState = 4;
            reset();
            if (mCameraEvents != null) {
                mCameraEvents.onCameraOpened(2, -401, null);
            }
        }
        // A return of 0 means only that creation was requested. The outcome reaches the caller
        // through onCameraOpened.
        return 0;
    }

    @Override
    public void close() {
        TELogUtils.d(TAG, "close...");
        // An open in progress cannot be closed here. The caller has to close again after
        // onCameraOpened.
        if (mSessionState == 1) {
            TELogUtils.i(TAG, "Camera is opening or pending, ignore close operation.");
        } else {
            reset();
            mCameraEvents.onCameraClosed(this);
            if (sCameraKit != null) {
                // Pairs with the registration made on every innerOpen.
                sCameraKit.unregisterCameraDeviceCallback(mCameraCallback);
            }
        }
    }

    @Override
    public void startCapture() {
        TELogUtils.i(TAG, "Camera startCapture...");
        if (!isDeviceReady()) {
            TELogUtils.e(TAG, "Device is not ready.");
            return;
        }
        if (mProviderMgr == null) {
            TELogUtils.e(TAG, "ProviderManager is null.");
            return;
        }
        // The mode must have been created (state 2) or already configured (state 3).
        if (mSessionState != 2
                && mSessionState != 3) {
            TELogUtils.d(TAG, "Invalid state: " + mSessionState);
            return;
        }
        mCameraSettings.mRotation = getFrameOrientation();
        TELogUtils.i(TAG, "Camera rotation = " + mCameraSettings.mRotation);

        // Calculate preview and capture size
        try {
            // Computes the preview and picture sizes, so it must run before the surfaces are added
            // to the builder.
            final int errorCode = _prepareProvider();
            if (errorCode == 0) {
                mModeConfigBuilder.addPreviewSurface(mProviderMgr.getPreviewSurface())
                        .addCaptureImage(mCameraSettings.mPictureSize.toSize(), ImageFormat.JPEG);
                if (mVideoImageReader != null) {
                    TELogUtils.i(TAG, "Add video surface");
                    mModeConfigBuilder.addVideoSurface(mVideoImageReader.getSurface());
                }
                // The result arrives in onConfigured, which starts the preview and moves the state
                // to 3.
                mCameraMode.configure();
                TELogUtils.i(TAG, "Configure...");
            }
        } catch (Throwable e) {
            TELogUtils.e(TAG, "startCapture failed, " + e.getMessage(), e);
        }
    }

    @Override
    public void takePicture(TECameraSettings.PictureCallback callback) {

    }

    @Override
    public void takePicture(int count, int format, TECameraSettings.PictureCallback callback) {

    }

    @Override
    public void stopCapture() {
        TELogUtils.d(TAG, "stopCapture...");
        if (!isDeviceReady()) {
            TELogUtils.e(TAG, "Device is not ready.");
            return;
        }
        if (mSessionState != 3) {
            TELogUtils.d(TAG, "Invalid state: " + mSessionState);
        }

        try {
            // Stop preview and release the mode
            mCameraOpenCloseLock.acquire();
            mCameraMode.stopPreview();
            mCameraMode.release();
            mCameraMode = null;
        } catch (Exception e) {
            // intended to do nothing
        } finally {
            mCameraOpenCloseLock.release();
            // Always reset state
            mSessionState = 0;
        }
    }

    @Override
    public void startZoom(final float step, TECameraSettings.ZoomCallback callback) {
        // Steps are tenths of a zoom ratio. Step 25 becomes 2.5. Any step below 10 gives a ratio
        // under 1 and is ignored.
        final float finalZoom = step * 0.1f;
        TELogUtils.d(TAG, "startZoom: " + finalZoom);
        if (finalZoom < 1) {
            return;
        }
        if (mSessionState != 3) {
            final String msg = "Invalid state, state = " + mSessionState;
            mCameraEvents.onCameraError(mCameraSettings.mCameraType,
                    -420, msg);
            return;
        }

        if (!isDeviceReady()) {
            final String msg = "Camera may be not opened yet.";
            mCameraEvents.onCameraError(mCameraSettings.mCameraType,
                    -420, msg);
            return;
        }

        final int errorCode = mCameraMode.setZoom(finalZoom);
        if (errorCode != 0) {
            TELogUtils.e(TAG, "Start zoom failed, code = " + errorCode);
        } else {
            if (callback != null) {
                callback.onChange(mCameraSettings.mCameraType, finalZoom, true);
            }
        }
    }

    @Override
    public void stopZoom(TECameraSettings.ZoomCallback callback) {

    }

    @Override
    public void zoomV2(float scale) {

    }

    /**
     * Query the max available zoom value and report it to the callback.
     */
    @Override
    public void queryZoomAbility(TECameraSettings.ZoomCallback callback) {
        if (!isDeviceReady()) {
            final String msg = "Query zoom ability failed, you must open camera first.";
            TELogUtils.e(TAG, msg);
            mCameraEvents.onCameraInfo(mCameraSettings.mCameraType,
                    -411, msg);
            return;
        }
        float[] zooms = mModeCharacteristics.getSupportedZoom();
        TELogUtils.d(TAG, "Zoom range: [" + zooms[0] + ", " + zooms[1] + "]");
        // The inverse of the scaling in startZoom. A maximum ratio of 8 is reported as about 80
        // steps, which startZoom maps back to 8.
        mMaxZoom = zooms[1] / 0.1f;
        if (callback != null) {
            List<Integer> integerList = new ArrayList<>(1);
            integerList.add((int) (zooms[1] / 0.1f));
            callback.onZoomSupport(mCameraSettings.mCameraType, zooms[1] > 0, false,
                    zooms[1] / 0.1f, integerList);
        }
    }

    @Override
    public void queryShaderZoomStep(TECameraSettings.ShaderZoomCallback callback) {

    }

    @Override
    public TEFrameSizei getBestPreviewSize(float screenWHRatio, TEFrameSizei targetSize) {
        if (mSessionState == 0
                || mSessionState == 1) {
            TELogUtils.e(TAG, "Camera is not opened, ignore setWhileBalance operation.");
            return null;
        }

        if (!isDeviceReady()) {
            return null;
        }

        final List<Size> previews = mModeCharacteristics.getSupportedPreviewSizes(SurfaceTexture.class);
        final List<Size> pictures = mModeCharacteristics.getSupportedCaptureSizes(ImageFormat.JPEG);

        List<TEFrameSizei> previewSizeList = new ArrayList<>();
        for (Size size : previews) {
            previewSizeList.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
        }

        // Calculate preview size
        TEFrameSizei previewSize = null;
        if (targetSize != null) {
            previewSize = TECameraUtils.calcPreviewSize(previewSizeList, targetSize);
        } else {
            previewSize = TECameraUtils.calcPreviewSizeByRadio(previewSizeList, screenWHRatio);
        }

        if (previewSize == null) {
            return null;
        }

        // When the preview size is unchanged, the picture size is left as it is.
        if (previewSize.equals(mCameraSettings.mPreviewSize)) {
            return previewSize;
        }

        mCameraSettings.mPreviewSize = previewSize;

        // Calculate capture size
        List<TEFrameSizei> pictureSizeList = new ArrayList<>();
        for (Size size : pictures) {
            pictureSizeList.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
        }

        // The picture size is chosen against the new preview size, and the previous picture size
        // is passed along as well.
        mCameraSettings.mPictureSize = TECameraUtils.getClosestSupportedSize(pictureSizeList,
                mCameraSettings.mPreviewSize, mCameraSettings.mPictureSize);
        return previewSize;
    }

    @Override
    public void focusAtPoint(int x, int y, float screenDensity, int screenWidth, int screenHeight) {
        TEFocusSettings settings = new TEFocusSettings(x, y, screenWidth, screenHeight, screenDensity);
        focusAtPoint(settings);
    }

    @Override
    public void focusAtPoint(TEFocusSettings settings) {
        TELogUtils.d(TAG, "setFocusAreas...");
        if (mSessionState == 1) {
            TELogUtils.d(TAG, "Camera is opening, ignore setFocusAreas operation.");
            return;
        }
        if (!isDeviceReady()) {
            final String msg = "Set focus failed, you must open camera first.";
            TELogUtils.e(TAG, msg);
            mCameraEvents.onCameraError(
                    mCameraSettings.mCameraType, -411, msg);
            return;
        }
        int[] focusTypes = mModeCharacteristics.getSupportedAutoFocus();
        if (focusTypes.length <= 0) {
            TELogUtils.w(TAG, "Do not support focus!");
            mCameraEvents.onCameraInfo(mCameraSettings.mCameraType,
                    -412, "Focus type is null");
        } else {
            // With autoFocus true, continuous auto (2) is preferred over auto (3). Any other
            // result is -200, which the check below rejects.
            int type = _selectFocusType(focusTypes, true);
            if (type <= 0) {
                TELogUtils.w(TAG, "No proper focus type");
                return;
            }
            Rect rect = _calculateFocusRect(settings, mCameraSettings.mRotation, 0);
            int errorCode = mCameraMode.setFocus(type, rect);
            if (errorCode != 0) {
                TELogUtils.e(TAG, "Focus @" + rect.toShortString() + " failed, code = " + errorCode);
            }
        }
    }

    @Override
    public void cancelFocus() {

    }

    @Override
    public void switchFlashMode(int flashMode) {
        TELogUtils.d(TAG, "switchFlashMode: " + flashMode);
        if (mSessionState == 1) {
            TELogUtils.d(TAG, "Camera is opening, ignore switchFlashMode operation.");
            return;
        }
        if (!isDeviceReady()) {
            final String msg = "Switch flash mode failed, you must open camera first.";
            TELogUtils.e(TAG, msg);
            mCameraEvents.onCameraError(mCameraSettings.mCameraType, -418, msg);
            return;
        }
        final int[] flashModes = mModeCharacteristics.getSupportedFlashMode();
        if (flashModes.length <= 0) {
            mCameraEvents.onCameraInfo(mCameraSettings.mCameraType,
                    -419, "Flash mode is null");
        } else {
            int flashType = _selectFlashMode(flashMode, flashModes);
            if (flashType < 0) {
                TELogUtils.e(TAG, "Find flash mode: " + flashMode + " failed.");
                return;
            }
            int errorCode = mCameraMode.setFlashMode(flashType);
            if (errorCode != 0) {
                TELogUtils.e(TAG, "Switch flash failed, code = " + errorCode);
            }
        }
    }

    @Override
    public void toggleTorch(boolean turnOn) {
        // On maps to target 2 and off maps to target 0. _selectFlashMode then translates these
        // into CameraKit flash types.
        switchFlashMode(turnOn ? 2 : 0);
    }

    @Override
    public void setExposureCompensation(int degree) {

    }

    @Override
    public int getFrameOrientation() {
        final int displayOrientation = TECameraUtils.getDeviceOrientation(mContext);
        // A facing chosen during innerOpen only takes effect here, when the rotation is computed.
        mFacing = mNewFacing;
        if (isDeviceReady()) {
            // Refreshed from the mode when it is ready. Otherwise the value cached by innerOpen is
            // used.
            mSensorOrientation = mModeCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } else {
            TELogUtils.i(TAG, "mCameraCharacteristics is null,use settings rotation");
        }

        TELogUtils.i(TAG, "getFrameOrientation senserOrientation: " + mSensorOrientation);
        // Facing 1 mirrors the sum. For example, sensor 270 and display 90 give (270 + 90) % 360 =
        // 0, then (360 - 0 + 180) % 360 = 180.
        if (mFacing == 1) {
            mCameraRotation = (mSensorOrientation + displayOrientation) % 360;
            mCameraRotation = (360 - mCameraRotation + 180) % 360;
        } else {
            // Other facings subtract. For example, sensor 90 and display 270 give (90 - 270 + 360)
            // % 360 = 180; adding 360 keeps the result non-negative.
            mCameraRotation = (mSensorOrientation - displayOrientation + 360) % 360;
        }

        // Provider types other than 1 get the inverse rotation. For example, 90 becomes 270, and 0
        // stays 0 because of the final % 360.
        if (mProviderMgr != null && mProviderMgr.getProviderType() != 1) {
            mCameraRotation = (360 - mCameraRotation) % 360;
        }

        TELogUtils.i(TAG, "getFrameOrientation mCameraRotation: " + mCameraRotation);
        TELogUtils.i(TAG, "getFrameOrientation mCameraSettings.mFacing: " + mCameraSettings.mFacing);
        return mCameraRotation;
    }

    @Override
    public void setWhileBalance(boolean open, String mode) {

    }

    @Override
    public float[] getFOV() {
        return new float[0];
    }

    @Override
    public boolean isTorchSupported() {
        if (!isDeviceReady()) {
            final String msg = "Switch flash mode failed, you must open camera first.";
            TELogUtils.e(TAG, msg);
            mCameraEvents.onCameraError(mCameraSettings.mCameraType,
                    -418, msg);
            return false;
        } else {
            if (mModeCharacteristics.getSupportedFlashMode().length <= 0) {
                mCameraEvents.onCameraInfo(mCameraSettings.mCameraType,
                        -419, "Flash mode is null");
                return false;
            } else {
                // Reads the flag that fillFeatures stored under this camera id. That flag is true
                // only when flash mode 3 is supported.
                return ((Bundle) getFeatures().get(mCameraSettings.mStrCameraID))
                        .getBoolean("camera_torch_supported", false);
            }
        }
    }

    @Override
    public boolean isSupportWhileBalance() {
        return false;
    }

    public int enableFaceDetection(final boolean enable) {
        if (!isDeviceReady()) {
            final String msg = "Enable face detection failed, you must open camera first.";
            TELogUtils.e(TAG, msg);
            return -108;
        }
        int[] faceDetection = mModeCharacteristics.getSupportedFaceDetection();
        if (faceDetection.length <= 0) {
            final String msg = "Face detection mode is null";
            TELogUtils.e(TAG, msg);
            return -200;
        } else {
            // Check if support our face detection type
            if (!TECameraUtils.contains(faceDetection, 1)) {
                final String msg = "Do not supported face detection";
                TELogUtils.e(TAG, msg);
                return -200;
            }

            // A non-zero result is the CameraKit error code and is passed back to the caller
            // unchanged.
            int errorCode = mCameraMode.setFaceDetection(1, enable);
            if (errorCode != 0) {
                TELogUtils.e(TAG, "Enable face detection failed, code = " + errorCode);
                return errorCode;
            }
            return 0;
        }
    }

    @Override
    public void startCameraFaceDetect() {
        enableFaceDetection(true);
    }

    @Override
    public void stopCameraFaceDetect() {
        enableFaceDetection(false);
    }

    private final CameraDeviceCallback mCameraCallback = new CameraDeviceCallback() {
        @Override
        public void onCameraAvailable(String cameraName) {
        }

        @Override
        public void onCameraUnavailable(String cameraName) {
        }

        @Override
        public void onCameraAccessPrioritiesChanged(String s) {

        }

        @Override
        public void onTorchModeUnavailable(String cameraId) {
            // Not use
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            // Not use
        }
    };

    // Mode config callback
    private final ModeStateCallback mModeStateCallback = new ModeStateCallback() {
        @Override
        public void onCreated(Mode cameraMode) {
            TELogUtils.d(TAG, "mModeStateCallback onCreated: mode = " + mModeType);

            // Release, for create success
            TECameraKit.this.mCameraOpenCloseLock.release();

            // The builder and callbacks belong to this mode. They must be set before startCapture
            // adds surfaces and calls configure.
            mCameraMode = cameraMode;
            mModeConfigBuilder = mCameraMode.getModeConfigBuilder();
            mModeConfigBuilder.setDataCallback(mActionDataCallback, mHandler);
            mModeConfigBuilder.setStateCallback(mActionStateCallback, mHandler);

            mSessionState = 2;
            if (mCameraEvents != null) {
                mCameraEvents.onCameraOpened(2, 0, null);
            } else {
                TELogUtils.e(TAG, "mCameraEvents is null!");
            }

            // The reader takes its size from the preview size at this moment. A later change of
            // preview size only takes effect on the next mode creation.
            prepareVideoImageReader();
            mIsFirstOpenCamera = false;
        }

        @Override
        public void onCreateFailed(String cameraId, int mode, int reason) {
            super.onCreateFailed(cameraId, mode, reason);
            TELogUtils.d(TAG, "mModeStateCallback onCreated failed");

            // Release, for create fail
            TECameraKit.this.mCameraOpenCloseLock.release();

            mSessionState = 4;
            if (mCameraEvents != null) {
                mCameraEvents.onCameraOpened(2, reason, null);
            } else {
                TELogUtils.e(TAG, "mCameraEvents is null!");
            }
        }

        @Override
        public void onReleased(Mode mode) {
            // Release only for mode release
            TECameraKit.this.mCameraOpenCloseLock.release();
        }

        @Override
        public void onFatalError(Mode mode, int reason) {
            super.onFatalError(mode, reason);
            TELogUtils.d(TAG, "mModeStateCallback onError: " + reason);
            TECameraKit.this.mCameraOpenCloseLock.release();
        }

        @Override
        public void onConfigured(Mode mode) {
            TELogUtils.d(TAG, "mModeStateCallback onConfigured");
            // The state becomes 3 even when mode is null, and in that case no preview is started.
            mSessionState = 3;
            mCameraMode = mode;
            if (mode == null) {
                TELogUtils.e(TAG, "mModeStateCallback failed.");
            } else {
                mCameraMode.startPreview();
                // Face detection is turned on each time the mode is configured.
                enableFaceDetection(true);
            }
        }

        @Override
        public void onConfigureFailed(Mode mode, int reason) {
            super.onConfigureFailed(mode, reason);
        }
    };

    // Mode param callback
    public final ActionDataCallback mActionDataCallback = new ActionDataCallback() {
        @Override
        public void onImageAvailable(Mode mode, int action, Image image) {

            TELogUtils.d(TAG, "onImageAvailable: save img");

            switch (action) {
                default:
                    return;
            }
        }

        @Override
        public void onThumbnailAvailable(Mode mode, int action, Size size, byte[] thumbnail) {
            TELogUtils.d(TAG, "onThumbnailAvailable: ");
        }
    };

    public final ActionStateCallback mActionStateCallback = new ActionStateCallback() {
        @Override
        public void onPreview(Mode mode, int state, PreviewResult result) {
            if (state == 1) {
                TELogUtils.d(TAG, "preview statrted！");
            }
        }

        @Override
        public void onFocus(Mode mode, int status, FocusResult result) {
            super.onFocus(mode, status, result);
            TELogUtils.d(TAG, "Focus state: " + status);
        }

        @Override
        public void onTakePicture(Mode mode, int state, TakePictureResult result) {
            switch (state) {
                case 1:
                    TELogUtils.d(TAG, "onState: STATE_CAPTURE_STARTED");
                    break;
                case 5:
                    TELogUtils.d(TAG, "onState: STATE_CAPTURE_COMPLETED");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFaceDetection(Mode mode, int status, FaceDetectionResult result) {
            super.onFaceDetection(mode, status, result);
            TELogUtils.d(TAG, "state: " + status + ", result: " + result.getFaces().length);
        }
    };

    /**
     * Prepare the image reader used as the video surface.
     */
    public void prepareVideoImageReader() {
        // Closes the previous reader so that repeated mode creation does not leak readers.
        if (mVideoImageReader != null) {
            mVideoImageReader.close();
        }

        ImageReader.OnImageAvailableListener imageAvailable = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
            }
        };

        // Holds at most 2 images. The listener does nothing with them.
        mVideoImageReader = ImageReader.newInstance(mCameraSettings.mPreviewSize.width,
                mCameraSettings.mPreviewSize.height, ImageFormat.JPEG, 2);
        mVideoImageReader.setOnImageAvailableListener(imageAvailable, mHandler);
    }

    private boolean isValidMode(String cameraId, int mode) {
        TELogUtils.d(TAG, "isValidMode: " + mode + "cameraId: " + cameraId);
        // Besides answering the question, a supported mode is stored in mModeType.
        if (!TECameraUtils.contains(sCameraKit.getSupportedModes(cameraId), mode)) {
            TELogUtils.d(TAG, "change to a invalid mode");
            return false;
        }
        mModeType = mode;
        return true;
    }

    private boolean isDeviceReady() {
        // All three must be set. reset clears the mode and its characteristics, so the device is
        // never ready after reset.
        return sCameraKit != null && mCameraMode != null && mModeCharacteristics != null;
    }

    private void reset() {
        mSessionState = 0;
        if (mCameraMode != null) {
            // Preview is stopped before the mode is released.
            mCameraMode.stopPreview();
            mCameraMode.release();
            mCameraMode = null;
        }
        mModeCharacteristics = null;
        mModeConfigBuilder = null;
    }

    private int selectCamera() {
        mCameraLists = sCameraKit.getCameraIdList();
        if (mCameraLists == null || mCameraLists.length <= 0) {
            final String msg = "Camera size is 0";
            TELogUtils.e(TAG, msg);
            mCameraEvents.onCameraError(mCameraSettings.mCameraType,
                    -401, "selectCamera : Camera size is 0.");
            return -401;
        }


        // Records how many cameras were reported.
        TECameraMonitor.perfLong("te_record_camera_size", mCameraLists.length);

        // Facing 2 skips matching and keeps the current mStrCameraID.
        if (mCameraSettings.mFacing != 2) {
            // Match facing camera or default camera
            int targetFacing;
            // Settings facing 0 is matched against CameraKit facing type 1, and any other facing
            // against type 0.
            if (mCameraSettings.mFacing == 0) {
                targetFacing = 1;
            } else {
                targetFacing = 0;
            }
            mCameraSettings.mStrCameraID = "";
            for (String cameraId : mCameraLists) {
                final CameraInfo cameraInfo = sCameraKit.getCameraInfo(cameraId);
                if (cameraInfo != null && cameraInfo.getFacingType() == targetFacing) {
                    mCameraSettings.mStrCameraID = cameraId;
                    break;
                }
            }

            // When no camera matches, the first id is used and mFacing is rewritten to that
            // camera's facing.
            if (mCameraSettings.mStrCameraID == "") {
                TELogUtils.w(TAG, "Could not find available camera id");
                mCameraSettings.mStrCameraID = mCameraLists[0];
                CameraInfo cameraInfo = sCameraKit.getCameraInfo(mCameraLists[0]);
                if (cameraInfo.getFacingType() == 1) {
                    mCameraSettings.mFacing = 0;
                } else if (cameraInfo.getFacingType() == 0) {
                    mCameraSettings.mFacing = 1;
                } else {
                    TELogUtils.w(TAG, "Unknown facing.");
                }
            }
        }
        return 0;
    }

    /**
     * Calculate preview and capture size.
     */
    private int _prepareProvider() {
        if (mProviderMgr == null) {
            TELogUtils.e(TAG, "ProviderManager is null.");
            return -100;
        }
        List<Size> previewSizes = mModeCharacteristics.getSupportedPreviewSizes(SurfaceTexture.class);
        List<TEFrameSizei> previewSizeList = new ArrayList<>();
        for (Size size : previewSizes) {
            previewSizeList.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
        }

        mProviderMgr.initProvider(previewSizeList, mCameraSettings.mPreviewSize);
        TELogUtils.d(TAG, "PreviewSize: " + mCameraSettings.mPreviewSize);

        List<Size> pictureSizes = mModeCharacteristics.getSupportedCaptureSizes(ImageFormat.JPEG);
        List<TEFrameSizei> pictureSizeList = TECameraUtils.convertSizes(pictureSizes);
        mCameraSettings.mPictureSize = TECameraUtils.getClosestSupportedSize(pictureSizeList, mCameraSettings.mPictureSize);
        TELogUtils.d(TAG, "PictureSize: " + mCameraSettings.mPictureSize);

        // Provider type 1 needs a SurfaceTexture whose buffer size matches the preview. Type 2
        // needs no setup here, and any other type returns -200.
        if (mProviderMgr.getProviderType() == 1) {
            if (mProviderMgr.getSurfaceTexture() == null) {
                TELogUtils.e(TAG, "SurfaceTexture is null.");
                return -1;
            }
            // Set default buffer size for texture
            mProviderMgr.getSurfaceTexture().setDefaultBufferSize(
                    mCameraSettings.mPreviewSize.width, mCameraSettings.mPreviewSize.height);
        } else if (mProviderMgr.getProviderType() != 2) {
            final String msg = "Unsupported camera provider type : " + mProviderMgr.getProviderType();
            TELogUtils.e(TAG, msg);
            return -200;
        }
        return 0;
    }

    /**
     * calculate focus on camera
     * focus rect will eventually be mapped to the -1000,-1000 - 1000,1000 space.
     */
    protected Rect _calculateFocusRect(TEFocusSettings settings, int sensorOrientation, int expandFlag) {
        float x = settings.getX();
        float y = settings.getY();
        // The side length is density * 90 rounded, and doubled when expandFlag is non-zero. For
        // example, density 3 gives 270 (or 540).
        int focusSize = Float.valueOf(((settings.getDisplayDensity() * 90f) + 0.5f)).intValue() * (expandFlag != 0 ? 2 : 1);
        // Maps the touch point into the -1000..1000 space. For example, x = 540 on a width of 1080
        // gives 540 * 2000 / 1080 - 1000 = 0.
        int newX = (int) ((x * 2000) / settings.getWidth()) - 1000;
        int newY = (int) ((y * 2000) / settings.getHeight()) - 1000;
        // Continuing the example, a centre of 0 with size 270 gives left = -135 and right = -135 +
        // 270 = 135.
        int left = TECameraUtils.clamp(newX - focusSize / 2, -1000, 1000);
        int top = TECameraUtils.clamp(newY - focusSize / 2, -1000, 1000);
        Rect rect = new Rect(left, top, TECameraUtils.clamp(left + focusSize), TECameraUtils.clamp(focusSize + top));
        TELogUtils.i(TAG, "Focus Rect: [left, top, right, bottom] = [" + rect.left + ", "
                + rect.top + ", " + rect.right + ", " + rect.bottom + "]");
        return rect;
    }

    protected int _selectFocusType(int[] focusTypes, boolean autoFocus) {
        boolean network = false, auto = false, contAuto = false;
        for (int type : focusTypes) {
            if (type == 2) {
                contAuto = true;
            } else if (type == 1) {
                network = true;
            } else if (type == 3) {
                auto = true;
            }
        }

        if (autoFocus) {
            if (contAuto) {
                return 2;
            } else if (auto) {
                return 3;
            }
        } else {
            if (network) {
                return 1;
            }
        }
        // -200 means no matching type. Callers check for a result of 0 or below.
        return -200;
    }

    protected int _selectFlashMode(int target, int[] supports) {
        // Bit n is set for supported type n. For example, supported types {0, 2} give 0b101.
        int supportFlash = 0;
        for (int type : supports) {
            switch (type) {
                case 0:
                    supportFlash |= (1 << 0);
                    break;
                case 1:
                    supportFlash |= (1 << 1);
                    break;
                case 2:
                    supportFlash |= (1 << 2);
                    break;
                case 3:
                    supportFlash |= (1 << 3);
                    break;
                default:
                    break;
            }
        }

        TELogUtils.d(TAG, "Supported flash mode: " + Integer.toBinaryString(supportFlash));

        // Targets map to types 0→1, 1→2, 2→3 and 3→0. Targets outside 0..3 return -200.
        if (target == 0) {
            if ((supportFlash ^ (1 << 1)) > 0) {
                return 1;
            }
        } else if (target == 1) {
            if ((supportFlash ^ (1 << 2)) > 0) {
                return 2;
            }
        } else if (target == 2) {
            if ((supportFlash ^ (1 << 3)) > 0) {
                return 3;
            }
        } else if (target == 3) {
            if ((supportFlash ^ (1 << 0)) > 0) {
                return 0;
            }
        }
        return -200;
    }
}
