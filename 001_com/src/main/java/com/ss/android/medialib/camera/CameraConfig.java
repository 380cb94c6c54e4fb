// Stand-in for the media recording library (medialib)'s CameraConfig (not served by any registry).
package com.ss.android.medialib.camera;

/**
 * Holds camera setup values as public mutable fields that callers fill in and pass to the init
 * methods of CameraManager and CameraManager2. The seven-argument constructor copies its arguments
 * into the matching fields. The other two constructors leave every field at its Java default of 0,
 * false or null.
 */
public class CameraConfig {
    public int mCameraHardwareSupportLevel;
    public int mFpsRangeMin;
    public int mFpsRangeMax;
    public String mSceneMode;
    public byte mOptionFlags;
    public boolean enableMTKZsl;
    public boolean isMTKPlatform;
    public boolean enableVideoStabilization;
    public boolean enableFallBack;
    public int mOutputType;
    public CameraConfig() {}
    public android.content.Context mContext;
    public int mCameraType;
    public int mFacing;
    public int mWidth;
    public int mHeight;
    public int mCameraRotation;
    public boolean mUseTexture;

    public CameraConfig(android.content.Context context, int cameraType, int facing, int width, int height, int rotation, boolean useTexture) {
        mContext = context;
        mCameraType = cameraType;
        mFacing = facing;
        mWidth = width;
        mHeight = height;
        mCameraRotation = rotation;
        mUseTexture = useTexture;
    }
    /**
     * Neither argument is stored, so after this constructor mContext is still null and mCameraType
     * is still 0.
     */
    public CameraConfig(android.content.Context p0, int p1) {}
}
