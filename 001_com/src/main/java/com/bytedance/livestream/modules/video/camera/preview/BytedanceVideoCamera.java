/*
 * Drives the legacy android.hardware.Camera for a live preview and tells registered observers
 * about new frames. configCameraFromNative releases any open camera, clamps the id and calls
 * setUpCamera, which opens the camera, checks its hidden permission flag, forces NV21 at
 * VIDEO_WIDTH by VIDEO_HEIGHT with continuous-video focus, and builds a CameraConfigInfo. If any
 * step fails, a fixed fallback CameraConfigInfo is returned instead. After that,
 * setCameraPreviewTexture binds a GL texture and starts the preview; each frame-available event
 * notifies the observers, and updateTexImage then latches the frame and passes its transform
 * matrix to the same observers.
 */
package com.bytedance.livestream.modules.video.camera.preview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import com.bytedance.livestream.modules.constants.ResolutionType;
import com.bytedance.livestream.modules.exception.CameraParamSettingException;
import com.bytedance.livestream.modules.utils.CommonUtility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BytedanceVideoCamera {

    private static final String TAG = "BytedanceVideoCamera";

    public interface BytedanceVideoCameraCallback {

        void notifyFrameAvailable();

        void updateTexMatrix(float[] mtx);
    };

    /**
     * These are static and mutable, so every instance shares them; setUpCamera accepts only a
     * camera that supports exactly this preview size.
     */
    public static int VIDEO_WIDTH           = 1280;
    public static int VIDEO_HEIGHT          = 720;

    private Camera  mCamera                 = null;
    /**
     * configCameraFromNative opens the camera named by its argument and never writes this field,
     * so getCameraId returns the value set by the constructor.
     */
    private int     mCameraId               = 1;
    /**
     * Passed to ResolutionType.getResolution to choose the output width and height reported in
     * CameraConfigInfo.
     */
    private int     mLevel                  = 5;
    private SurfaceTexture mCameraSurfaceTexture = null;
    /**
     * Read by the frame-available listener and by updateTexImage; attach and detach change it.
     */
    private List<BytedanceVideoCameraCallback> mObserverList = new ArrayList<BytedanceVideoCameraCallback>();
    private Context mContext;

    public BytedanceVideoCamera(Context context) {
        mContext = context;
    }

    public BytedanceVideoCamera(Context context, int cameraId) {
        mContext = context;
        mCameraId = cameraId;
    }

    public BytedanceVideoCamera(Context context, int cameraId, int level) {
        mContext = context;
        mCameraId = cameraId;
        mLevel = level;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    /**
     * Returns a CameraConfigInfo either way: the real setup on success, or a fallback with a
     * 480x480 crop and 360x640 output when setUpCamera throws CameraParamSettingException.
     */
    public CameraConfigInfo configCameraFromNative(int nCameraId) {
        // Release the current camera
        if (null != mCamera) {
            releaseCamera();
        }

        CameraConfigInfo cameraConfigInfo;

        // Only the upper bound is clamped; for example, id 1 on a device with one camera becomes
        // 0.
        if (nCameraId >= getNumberOfCameras()) {
            nCameraId = 0;
        }

        try {
            cameraConfigInfo = setUpCamera(nCameraId);
        } catch (CameraParamSettingException e) {
            e.printStackTrace();
            int degrees = getCameraDisplayOrientation(mContext, nCameraId);
            int cropWidth = 480;
            int cropHeight = 480;
            int width = 360;
            int height = 640;
            int cameraId = nCameraId;
            int forbidFilter = CommonUtility.shouldForbidFilter(mContext) ? 1 : 0;
            int specialColor = CommonUtility.shouldHandleSpecialColor(mContext) ? 1 : 0;

            cameraConfigInfo = new CameraConfigInfo(degrees, cropWidth, cropHeight, width, height, cameraId, forbidFilter, specialColor);
        }

        return cameraConfigInfo;
    }
    private int getDefaultDegress(int cameraId) {
        if (cameraId == 1) {
            if (CommonUtility.isSpecialFrontCamera()) {
                return CommonUtility.getSpecialFrontCameraDegrees();
            }
        }

        return 480;
    }

    /**
     * Wraps the GL texture name in a new SurfaceTexture, makes it the camera's preview target,
     * hooks the frame listener and starts the preview. configCameraFromNative must have opened
     * mCamera first; any failure is only printed and not rethrown.
     */
    @TargetApi(16)
    public void setCameraPreviewTexture(int texture) {
        mCameraSurfaceTexture = new SurfaceTexture(texture);
        try {
            mCamera.setPreviewTexture(mCameraSurfaceTexture);
            // The listener only notifies the observers; the frame is copied into the texture
            // later, when updateTexImage is called.
            mCameraSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    for (BytedanceVideoCameraCallback cb : mObserverList) {
                        cb.notifyFrameAvailable();
                    }
                }
            });
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(11)
    public void updateTexImage() {
        try {
            if (mCameraSurfaceTexture != null) {
                mCameraSurfaceTexture.updateTexImage();
                float[] mtx = new float[16];
                mCameraSurfaceTexture.getTransformMatrix(mtx);
                for (BytedanceVideoCameraCallback cb : mObserverList) {
                    cb.updateTexMatrix(mtx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Clears the preview callback before release and then nulls the field, so a second call does
     * nothing; mCameraSurfaceTexture is kept.
     */
    public void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, whether one of its own or one from the platform, is wrapped into
     * CameraParamSettingException with the original message, which sends configCameraFromNative to
     * its fallback. The CameraConfigInfo built at the end takes the preview size as crop and the
     * mLevel resolution as output.
     */
    @TargetApi(14)
    private CameraConfigInfo setUpCamera(final int cameraId) throws CameraParamSettingException {

        int degrees = 0;

        try {
            // Open the camera
            try {
                mCamera = getCameraInstance(cameraId);
            } catch (CameraParamSettingException ex) {
                throw ex;
            }

            // Check the camera permission
            if (!hasPermission() == true) {
                throw new CameraParamSettingException("Camera hasn't permission");
            }

            Camera.Parameters params = mCamera.getParameters();

            // Preview format must support NV21
            List<Integer> supportedPreviewFormats = params.getSupportedPreviewFormats();

            // Without NV21 the setup fails and the caller falls back.
            if (supportedPreviewFormats.contains(ImageFormat.NV21) == true) {
                params.setPreviewFormat(ImageFormat.NV21);
            } else {
                throw new CameraParamSettingException("not support format");
            }

            // Preview size must support the configured video size
            List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
            int width = VIDEO_WIDTH;
            int height = VIDEO_HEIGHT;

            // Both dimensions must match exactly, so a device that lists 720x1280 but not 1280x720
            // is rejected.
            if (isSupportPreviewSize(supportedPreviewSizes, width, height)) {
                params.setPreviewSize(width, height);
            } else {
                throw new CameraParamSettingException("not support resolution");
            }

            // Use continuous video focus when available
            List<String> supportedFocusModes = params.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            try {
                mCamera.setParameters(params);
            } catch (Exception e) {
                throw new CameraParamSettingException("params set exception");
            }

            degrees = getCameraDisplayOrientation(mContext, cameraId);

            int width1 = ResolutionType.getResolution(mLevel).getWidth();
            int height1 = ResolutionType.getResolution(mLevel).getHeight();
            // The boolean device checks are passed on as 1 or 0.
            int forbidFilter = CommonUtility.shouldForbidFilter(mContext) ? 1 : 0;
            int specialColor = CommonUtility.shouldHandleSpecialColor(mContext) ? 1 : 0;

            return  new CameraConfigInfo(degrees, width, height, width1, height1, cameraId, forbidFilter, specialColor);
        } catch (Exception e) {
            throw new CameraParamSettingException(e.getMessage());
        }
    }
    // Reads the camera's hidden permission flag by reflection
    private boolean hasPermission() {
        // Starts at true, so a missing field or any reflection failure still counts as permitted;
        // a null mCamera counts as no permission.
        boolean hasPermission = true;
        if (mCamera == null) {
            hasPermission = false;
        } else {
            try {
                Class<Camera> localClass = (Class<Camera>) mCamera.getClass();
                Field mHasPermissionField = localClass.getDeclaredField("mHasPermission");
                if (mHasPermissionField != null) {
                    mHasPermissionField.setAccessible(true);
                    hasPermission = (Boolean) mHasPermissionField.get(mCamera);
                }
            } catch (Exception e) {
                //I assume it has permission as usual.
            }
        }
        return hasPermission;
    }

    // Whether the given size is among the supported preview sizes
    private boolean isSupportPreviewSize(List<Camera.Size> supportedsizs, int width, int height) {
        // Linear scan that returns at the first exact width and height match, and false for an
        // empty list.
        for (Camera.Size size : supportedsizs) {
            if (width == size.width && height == size.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the camera with the given id.
     * @return Camera mCamera
     */
    private Camera getCameraInstance(int cameraId) throws CameraParamSettingException {
        // Camera.open throws a RuntimeException when the camera is busy or cannot be opened; it is
        // rethrown as the checked CameraParamSettingException.
        try {
            return Camera.open(cameraId);
        } catch (Exception e) {
            throw new CameraParamSettingException("\u95c2\u4f7a\u61d3\u9362\u832c\u7c94\u9422\u7a3f\u7b9f\u6fee\u6a3f\u6cdb\u7efe\u0447\u67db\u93b0\u975b\u679f\u6924\u5ea2\u7469\u93ae\u8dfa\ue75d\u9413\u5e9d\u7c3d\u599e\u3082\u666a\u7ee0\u64bb\u5e43\u6d60\u5b2a\u03a9\u95bf\u66ea\u62f7\u95bb\u5fd4\ue68a\u93ae\u8dfa\ue75d\u9413\u5e9d\u7c3b\u95c1\u544a\u7467\u934b\u64b6\u7c8b\u93ba\u6940\u5180\u6924\u612e\u5590\u9413\u72bb\u67df\u934f\u517c\u7d91\u7f01\u7ed8\u5295\u9423\u950b\u5bfc\u701b\u6a3a\u4efa\u95c1\u8de8\u5666\u93b7\ufffd, \u95c1\u8364\u59f4\u5a32\ue162\u02c9\u93be\u8bf2\u7073\u6fe1\ue21a\u540b\u6fef\u5978\u67d5\u936b\u6fc7\u567a\u95b8\u5a44\u657b\u93cc\u6da2\u5e47\u9852\u5082\u3222\u7d13\u5ba5\u546f\u0427\u7039\u66df\u5cb8\u93c1\u64bb\u6553\u951f\ufffd");
        }
    }

    //根据API文档的要求：
    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        // rotation is fixed at 0, so degrees is always 0. A front camera with an orientation of
        // 270 gives (270 + 0) % 360 = 270, unless a special front camera replaces it with its
        // fixed degrees.
        int rotation = 0;
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // Special front cameras use a fixed orientation
            if (CommonUtility.isSpecialFrontCamera()) {
                result = CommonUtility.getSpecialFrontCameraDegrees();
            }
        } else { // back-facing
            // Adding 360 keeps the result non-negative; for example, an orientation of 90 gives
            // (90 - 0 + 360) % 360 = 90.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Duplicates are not checked, so an observer attached twice is notified twice; detach removes
     * only the first occurrence.
     */
    public void attach(BytedanceVideoCameraCallback cb) {
        if (mObserverList != null) {
            mObserverList.add(cb);
        }
    }

    public void detach(BytedanceVideoCameraCallback cb) {
        if (mObserverList != null) {
            mObserverList.remove(cb);
        }
    }

}
