/*
 * Facade over a FaceBeautyInvoker that drives camera preview, beauty filters, stickers, recording,
 * audio and body detection. Most public methods forward their arguments unchanged and return the
 * invoker's result code. getInstance gives one shared instance, although the public constructor
 * allows more. The class is also the invoker's EncoderCallback: the constructor registers it, and
 * the hardware-encoder callbacks create, feed and release an AVCEncoder kept in a static field,
 * telling the invoker whether hardware encoding is on. The few methods with their own logic read
 * camera orientation or audio output parameters before forwarding.
 */
package com.ss.android.medialib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.ss.android.medialib.camera.CameraInfo;
import com.ss.android.medialib.common.Logger2;
import com.ss.android.medialib.common.MediaCallbacks;
import com.ss.android.medialib.model.BodyDanceResult;

import java.nio.ByteBuffer;

public class FaceBeautyManager implements EncoderCallback {
    private static final String TAG = FaceBeautyManager.class.getSimpleName();
    /**
     * Plain holder for four encoder settings. setEncodeConfig packs them into an int array in
     * declaration order: record CRF, record bitrate, compose CRF, compose bitrate.
     */
    public static class EncodeConfig {
        //--------- 录制过程中每一段视频文件的编码参数 --------------------------------------------
        public int recordSoftEncodeCrf = 21; // 软编 crf，默认21
        public int recordHardEncodeBitrate = 2500; // 硬编，视频的码率， 默认2500
        //---------合成总视频文件时的编码参数 ----------------------------------------------
        public int composeSoftEncodeCrf = 21; // 软编 crf，默认21
        public int composeHardEncodeBitrate = 2500;  // 硬编，视频的码率, 默认2500
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FaceBeautyManager fbManager = null;
    /**
     * Static, so a single hardware encoder is shared by all instances of this class. It is null
     * while no hardware encoder is active and after its initialization fails.
     */
    private static AVCEncoder mAVCEncoder = null;
    /**
     * Each instance gets its own invoker, assigned only here; nearly every method of this class
     * goes through it.
     */
    private FaceBeautyInvoker mfbInvoker = new FaceBeautyInvoker();


    /**
     * The first check skips the lock once the instance exists; the second, under the class lock,
     * makes sure two threads racing on first use create only one instance.
     */
    public static FaceBeautyManager getInstance() {
        if (fbManager == null) {
            synchronized (FaceBeautyManager.class) {
                if (fbManager == null) {
                    fbManager = new FaceBeautyManager();
                }
            }
        }
        return fbManager;
    }

    public FaceBeautyManager() {
        // Hands this object to the invoker as its encoder caller; the EncoderCallback methods
        // further down are what that caller provides.
        mfbInvoker.setEncoderCaller(this);
    }

    public void set3DStickerCaller(D3StickerCaller d3) {
        if (mfbInvoker != null) {
            mfbInvoker.set3DStickerCaller(d3);
        }
    }

    /**
     * 激活 SenseTime SDK
     */
    public String activeSenseTime(Context context, String assetsDirName, String licPath) {
        return mfbInvoker.nativeActiveSenseTime(context, assetsDirName, licPath);

    }

    public int nativeGetSensetimeGenCodeReturn() {
        return mfbInvoker.nativeGetSensetimeGenCodeReturn();
    }

    /**
     * 创建 SenseTime 实例
     */
    public synchronized int createSenseTimeInstance(Context context, String model) {
        // Synchronized on this instance, so creation cannot overlap with the native parts of
        // initFaceBeautyPlay or uninitFaceBeautyPlay, which lock the same object.
        return mfbInvoker.nativeCreateSenseTimeInstance(context.getAssets(), model);
    }

    /**
     * 初始化滤镜管理器
     */
    public int initFaceBeautyPlay(int width, int height, String fileName, int previewFormat, int degree, String modelPath, String lutPath, int beautyFaceShader) {
        // The 3D sticker caller is set up outside the lock; only the native initialization is
        // serialized with creation and teardown.
        mfbInvoker.initD3StickerCaller();
        synchronized (this) {
            int ret = mfbInvoker.initFaceBeautyPlay(width, height, fileName, previewFormat, degree, modelPath, lutPath, beautyFaceShader);
            // Android 4.4 (API 19)
            if (ret == 0 && Build.VERSION.SDK_INT == 19) {
                mfbInvoker.expandPreviewAndRecordInterval(true);
            }

            return ret;
        }
    }

    public void setRenderType(int audioType) {
        mfbInvoker.setRenderType(audioType);
    }


    public int uninitFaceBeautyPlay() {
        // Mirrors initFaceBeautyPlay: the 3D sticker caller is released first, outside the lock,
        // and then the native teardown runs under the instance lock.
        mfbInvoker.uninitD3StickerCaller();
        synchronized (this) {
            return mfbInvoker.uninitFaceBeautyPlay();
        }
    }

    public void setUseMusic(int useMusic){
        mfbInvoker.setUseMusic(useMusic);
    }

    /**
     * 开始播放，预览接口
     */
    public int startPlay(Surface screenSurface, String fileName) {
        // Orientation comes from the shared CameraInfo rather than from arguments. Any camera
        // position other than 1 is sent as 0, so the invoker only sees 0 or 1.
        int rotation = CameraInfo.getInstance().getRotation();
        int cameraPosition = CameraInfo.getInstance().getCameraPosition() == 1 ? 1 : 0;
        return mfbInvoker.startPlay(screenSurface, rotation, cameraPosition, fileName);
    }

    //检测人体骨骼点函数
    public int detectSkeleton() {

        return mfbInvoker.detectSkeleton();
    }

    /**
     * 开始预览并播放音乐
     */
    public int startPlayWithMusic(Context context, Surface screenSurface, String fileName, String recordPath, long startTime) {
        // Audio is set up only when preview started with code 0; otherwise the preview error is
        // returned and no audio player is created.
        int ret = startPlay(screenSurface, fileName);
        if (ret == 0) {
            PackageManager packageManager = context.getPackageManager();
            boolean claimsFeature = false;
            if (packageManager != null){
                // Get the report from the package manager which FEATURE_AUDIO_LOW_LATENCY is
                // supported by the current device.
                claimsFeature =packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
            }
            Log.d(TAG, "has low latency ? " + claimsFeature);
            // The defaults of 44100 Hz and 256 frames per buffer stay in place below API 17, where
            // AudioManager.getProperty does not exist, and also when a property is missing or is
            // not a number.
            int nativeParam[] = {44100, 256};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Example: a reported sample rate of "48000" gives 48000, while a null property
                // falls back to 44100 through str2Int.
                nativeParam[0] = str2Int(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE), 44100);
                nativeParam[1] = str2Int(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER), 256);
            }
            Log.d(TAG, "nativeSampleRate ? " + nativeParam[0] + " nativeSamleBufferSize? " + nativeParam[1]);
            // This result replaces the preview result, so an audio failure is returned even though
            // preview is already running.
            ret = mfbInvoker.initAudioPlayer(recordPath, nativeParam[0], nativeParam[1], startTime);
        }
        return ret;
    }

    /**
     * Returns defaultValue for null, empty or unparsable text such as "abc" or "12.5", so callers
     * get a number in every case.
     */
    private int str2Int(String str, int defaultValue) {
        int value = defaultValue;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (Exception e) {
                // 解析失败时使用默认值
            }
        }

        return value;
    }

    /**
     * 开始播放，预览接口
     */
    @Deprecated
    public int startPlay(Surface screenSurface, String fileName, int degree, int previewFormat){
        // Takes the angle from the caller instead of CameraInfo, and passes previewFormat in the
        // slot where the newer overload passes the camera position.
        return mfbInvoker.startPlay(screenSurface, degree, previewFormat, fileName);
    }

    public void setPreviewSizeRatio(float previewSizeRatio) {
        mfbInvoker.nativeSetPreviewSizeRatio(previewSizeRatio);
    }

    /**
     * 每帧处理函数
     */
    public int onDrawFrame(int textureId, float [] surfaceTextureMat) {
        return mfbInvoker.onFrameAvailable(textureId, surfaceTextureMat);
    }

    /**
     * 更新旋转角度
     */
    public void updateRotation(float rotationX, float rotationY, float rotationZ) {
        mfbInvoker.updateRotation(rotationX, rotationY, rotationZ);
    }

    public void setDeviceRotation(float[] rotation) {
        mfbInvoker.setDeviceRotation(rotation);
    }

    /**
     * 设置surfacetexture
     */
    public void setSurfaceTexture(SurfaceTexture outputTexture) {
        mfbInvoker.setSurfaceTexture(outputTexture);
    }


    /**
     * 停止预览
     */
    public int stopPlay() {
        return mfbInvoker.stopPlay();
    }

    /**
     * 设置 滤镜文件，强度为 1.0
     * @param fileName 滤镜文件名
     * @return 0
     */
    public int setFilter(String fileName) {
        // Uses the same file for both filter names at full strength 1.0 and returns 0 whatever the
        // invoker reports.
        setFilter(fileName, fileName,  1.0f);
        return 0;
    }

    /**
     * 设置滤镜及强度
     * @param fileName 滤镜文件名
     * @param InfluenceDegree 滤镜强度
     */
    public int setFilter(String fileName, String fileNameAppend, float InfluenceDegree) {

        return mfbInvoker.setFilter(fileName, fileNameAppend, InfluenceDegree);
    }


    /**
     * 设置滤镜强度
     */
    public int setFilterIntensity(float value) {
        return mfbInvoker.setFilterIntensity(value);
    }

    /**
     * 设置人脸处理
     */
    public int setFaceProfile(int faceProfile) {
        return mfbInvoker.setFaceProfile(faceProfile);
    }

    /**
     * 设置美颜及强度；美颜类型为 3 且模型文件不存在时关闭美颜
     * @param beautyType  美颜类型
     * @param model  美颜模型文件
     * @param smoothLevel  美颜强度
     * @param whiteLevel  美白强度
     */
    public void setBeautyFace(int beautyType, String model, float smoothLevel, float whiteLevel) {
        Logger2.d(TAG, "setBeautyFace: " + beautyType);
        if (beautyType == 3 && !FileUtils.checkFileExists(model)) {
            // In the disabled case, type 0 with an empty model and zero intensities clears both
            // the effect and its strength, and the caller's levels are ignored. The invoker's
            // results are dropped here; the int overloads below return them.
            mfbInvoker.setBeautyFace(0, "");
            mfbInvoker.setBeautyFaceIntensity(0, 0);
        } else {
            mfbInvoker.setBeautyFace(beautyType, model);
            mfbInvoker.setBeautyFaceIntensity(smoothLevel, whiteLevel);
        }
    }

    public int setBeautyFace(int beautyType, String model) {
        return mfbInvoker.setBeautyFace(beautyType, model);
    }

    /**
     * 设置美颜强度
     * @param smoothLevel  美颜强度
     * @param whiteLevel  美白强度
     */
    public int setBeautyFaceIntensity(float smoothLevel, float whiteLevel) {
        return mfbInvoker.setBeautyFaceIntensity(smoothLevel, whiteLevel);
    }

    /**
     * 设置人脸变形
     * @param fileName 美型变形文件名
     */
    public int setReshape(String fileName, float alpha, float fillStyle) {
        return mfbInvoker.setReshape(fileName, alpha, fillStyle);
    }

    /**
     * 设置视频和相机预览的贴纸
     * @param fileName  贴纸名
     */
    public int setStickerPath(String fileName) {
        return mfbInvoker.setStickerPath(fileName);
    }

    /**
     * 使能隐形水印
     * @param status  true 使能
     */
    public int enableBlindWaterMark(boolean status) {
        return mfbInvoker.enableBlindWaterMark(status);
    }

    public int setBlindWaterMarkDiffKeys(int key1, int key2) {
        return mfbInvoker.setBlindWaterMarkDiffKeys(key1, key2);
    }

    public int setBlindWaterMarkPosition(int markWidth, int markHeight) {
        return mfbInvoker.setBlindWaterMarkPosition(markWidth, markHeight);
    }

    /**
     * 开始录制
     *
     * @param fps  录制视频的帧率
     * @param hasAudio   标识是否录制声音标志
     * @param videoSpeed 视频速度
     * @param writeFile 是否写文件
     */
    public int startRecord(double fps, boolean hasAudio, float videoSpeed, boolean writeFile) {
        return mfbInvoker.startRecord(fps, hasAudio, videoSpeed, writeFile);
    }

    public int tryRestore(int count, String path) {
        return mfbInvoker.tryRestore(count, path);
    }


    /**
     * 停止录制
     */
    public int stopRecord() {
        return mfbInvoker.stopRecord();
    }

    public int writeFile(byte[] data, int length, int offset, int isPreview) {
        return mfbInvoker.writeFile(data, length, offset, isPreview);
    }

    /**
     * 设置硬编码标签
     * @param isHardcode 使用硬编码 -isHardcode true
     */
    public int setHardEncoderStatus(boolean  isHardcode) {
        return mfbInvoker.setHardEncoderStatus(isHardcode);
    }

    /**
     * 拼接视频
     */
    public int concat(String videoList, String key, String iv, String recoedPath) {
        return mfbInvoker.concat(videoList, key, iv, recoedPath);
    }

    /**
     * 录制声音数据接口： 初始化
     * @param channels 声道
     * @param sampleRate 采样率
     * @param recordSpeed 视频速度
     */
    public int initWavFile(int channels, int sampleRate, double recordSpeed) {

        return mfbInvoker.initWavFile(channels, sampleRate, recordSpeed);
    }

    /**
     * 录制声音数据接口： 写数据
     * @param data pcm
     * @param len 长度
     */
    public int addPCMData(byte[] data, int len) {
        return mfbInvoker.addPCMData(data, len);
    }

    /**
     * 录制声音数据接口： 写数据完成，关闭文件
     */
    public int closeWavFile() {
        return mfbInvoker.closeWavFile();

    }

    /**
     * 重置 开始时间
     */
    public int resetStartTime(long startTime, long endTime) {
        return mfbInvoker.resetStartTime(startTime, endTime);
    }


    public long getEndFrameTime(){
       return mfbInvoker.getEndFrameTime();
    }

    public int deleteLastFrag() {
        return mfbInvoker.deleteLastFrag();
    }

    public int clearFragFile() {
        return mfbInvoker.clearFragFile();
    }

    public int setPlayLength(long length) {
        return mfbInvoker.setPlayLength(length);
    }

    public int updateCameraInfo() {
        // Same normalization as startPlay: rotation comes from CameraInfo, and camera position 1
        // is kept while anything else is sent as 0.
        int rotation = CameraInfo.getInstance().getRotation();
        int cameraPosition = CameraInfo.getInstance().getCameraPosition() == 1 ? 1 : 0;
        return mfbInvoker.setCameraInfo(rotation, cameraPosition);
    }

    /**
     *
     * @param rotation 设备方向角
     * @param cameraPosition 0 后置 1 前置
     */
    public int setCameraInfo(int rotation, int cameraPosition) {
        return mfbInvoker.setCameraInfo(rotation, cameraPosition);
    }

    public int initMediaCodecSurface(Surface surface) {
        return mfbInvoker.initMediaCodecSurface(surface);
    }

    public String getErrorByCode(int code) {
        return mfbInvoker.getErrorByCode(code);
    }

    /**
     * 人体骨骼识别 模板身份选择
     */
    public int setSkeletonTemplateIdentity(int modelType, int actionId) {
        return mfbInvoker.setSkeletonTemplateIdentity(modelType, actionId);
    }

    public BodyDanceResult getBodyDanceResult() {
        return mfbInvoker.getBodyDanceResult();
    }

    /**
     * 设置颜色格式
     */
    @Override
    public void setColorFormat(int format) {
        mfbInvoker.setColorFormat(format);
    }

    public int updateVolumeTaps(float [] taps, int windowLength) {
        return mfbInvoker.updateVolumeTaps(taps, windowLength);
    }

    public int startVibePreview(int useGpu, String path) {
        return mfbInvoker.startVibePreview(useGpu, path);
    }

    public void stopVibePreview() {
        mfbInvoker.stopVibePreview();
    }

    public int startVibe(int vibeStyle, String path) {
        return mfbInvoker.startVibe(vibeStyle, path);
    }

    public void stopVibe() {
        mfbInvoker.stopVibe();
    }

    /**
     * 设置编码参数
     */
    public void setEncodeConfig(EncodeConfig config) {
        // The order is fixed to match EncodeConfig's fields; with the defaults the array is {21,
        // 2500, 21, 2500}.
        int[] encodeConfig = new int[] {
            config.recordSoftEncodeCrf,
                config.recordHardEncodeBitrate,
                config.composeSoftEncodeCrf,
                config.composeHardEncodeBitrate};
         mfbInvoker.setEncodeConfig(encodeConfig);
    }

    /******* 硬编 *********/

    /**
     * 初始化硬编码器，返回编码器的输入 Surface，失败时返回 null
     */
    @Override
    public Surface onInitHardEncoder(int width, int height, int fps, int bitrate, boolean openTimeAlign) {
        Log.e("GPUImage", "FaceBeautyManager onInitHardEncoder == enter");
        Log.e("GPUImage", "width = " + width + "\theight = " + height);
        // An existing static encoder is reused, and this instance becomes its caller even if
        // another instance created it.
        if (mAVCEncoder == null) {
            mAVCEncoder = new AVCEncoder();
        }
        mAVCEncoder.setEncoderCaller(this);
        Surface surfaceIn = mAVCEncoder.initAVCEncoder(width, height, fps, bitrate, openTimeAlign);
        // On failure the encoder is dropped, the invoker is told hardware encoding is off, and the
        // null Surface is returned. On success the invoker is told hardware encoding is on and
        // gets the encoder's input Surface.
        if (surfaceIn == null) {
            mAVCEncoder = null;
            setHardEncoderStatus(false);
        } else {
            Log.e("GPUImage", "====== initAVCEncoder succeed ======");
            setHardEncoderStatus(true);
            Log.e("GPUImage", "FaceBeautyManager onInitHardEncoder == exit");
        }
        return surfaceIn;
    }

    @Override
    public void onSwapGlBuffers() {
    }

    @Override
    public void onUninitHardEncoder() {
        Log.e("GPUImage", "FaceBeautyManager onUninitHardEncoder == enter");
        // A second call, or a call after a failed initialization, finds the field null and only
        // logs.
        if (mAVCEncoder != null) {
            mAVCEncoder.uninitAVCEncoder();
            mAVCEncoder = null;
            Log.e("GPUImage", "====== uninitAVCEncoder ======");
        }
        Log.e("GPUImage", "FaceBeautyManager onUninitHardEncoder == exit");
    }

    @Override
    public void onEncoderData(byte[] dstdataA, int length, boolean keyframe) {
        Log.e("GPUImage", "FaceBeautyManager onEncoderData == enter");
        // Frames that arrive while no encoder exists are dropped; only the log lines record them.
        if (mAVCEncoder != null) {
            mAVCEncoder.encode(dstdataA, length, keyframe);
        }
        Log.e("GPUImage", "FaceBeautyManager onEncoderData == exit");
    }

    @Override
    public void onEncoderData(ByteBuffer spByteBuffer, int length, boolean keyFrame) {
        Log.d(TAG, "onEncoderData: ...");
    }

    @Override
    public int onEncoderData(int srcTexID , int width, int height, boolean bUseExternalOESTexture) {
        Log.d(TAG, "onEncoderData: ...");
        // Returns 0 when no hardware encoder exists; otherwise it returns the encoder's own result
        // for the texture.
        return mAVCEncoder != null ? mAVCEncoder.encode(srcTexID, width, height, bUseExternalOESTexture) : 0;
    }

    @Override
    public void onWriteFile(byte[] dstdataA, int length, int offset, int isPreview) {
        mfbInvoker.writeFile(dstdataA, dstdataA.length, length, isPreview);
    }

    @Override
    public void onSetCodecConfig(byte[] buf) {
        // buf must be non-null; its full length is passed on as the size of the codec config.
        Log.d(TAG, "onSetCodecConfig: data size = " + buf.length);
        mfbInvoker.setCodecConfig(buf, buf.length);
    }

    public void setOnOpenGLCallback(MediaCallbacks.OpenGLCallback callback) {
        mfbInvoker.setOnOpenGLCallback(callback);
    }

    public void setBodyDanceMode(int mode) {
        mfbInvoker.setBodyDanceMode(mode);
    }

    public void setBodyHitMode(int mode) {
        mfbInvoker.setBodyHitMode(mode);
    }

    public void setBodyResultListener(MediaCallbacks.BodyResultListener listener) {
        mfbInvoker.setBodyResultListener(listener);
    }

    public int shotScreen(String imagePath, MediaCallbacks.ScreenShotCallback callback) {
        Logger2.d(TAG, "shotScreen:: filename = " + imagePath);
        return mfbInvoker.shotScreen(imagePath, callback);
    }

    public void enableUse16BitAlign(boolean enable) {
        mfbInvoker.enableUse16BitAlign(enable);
    }

    public void setTimestampCallback(MediaCallbacks.TimestampCallback callback) {
        if (mfbInvoker != null) {
            mfbInvoker.setGetTimestampCallback(callback);
        }
    }
}
