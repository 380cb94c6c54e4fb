// Stand-in for the media recording library (medialib)'s MediaRecordPresenter (not served by any registry).
package com.ss.android.medialib.presenter;

/**
 * Every method here either has an empty body or returns a fixed 0, false or null, so callers get
 * no recording, preview, effect or detection work and no callbacks, and any returned array, String
 * or Object is null.
 */
public class MediaRecordPresenter {
    public interface OnFrameAvailableListener {
            void OnFrameAvailable(com.ss.android.medialib.model.FrameInfo frameInfo) throws Exception;
            default boolean shouldFrameRendered() { return false; }
    }
    public void setAudioPlayCompletedCallback(Object p0) {}
    public void setAudioLoop(boolean p0) {}
    public void changeOutputVideoSize(int p0, int p1) {}
    public void changeAudioRecord(android.content.Context p0, int p1, Object p2) {}
    public void changeRecordMode(java.lang.Runnable p0) {}
    public void deleteLastFrag() {}
    public void changeSurface(android.view.Surface p0) {}
    public void setModeChangeState(int p0) {}
    public void stopPlay() {}
    public void finish() {}
    public void setOnOpenGLCallback(Object p0) {}
    public void setEffectBuildChainType(int p0) {}
    public void setEffectType(int p0) {}
    public void enableTTFaceDetect(boolean p0) {}
    public void enableBlindWaterMark(boolean p0) {}
    public int startPlay(android.view.Surface p0, String p1) { return 0; }
    public void stopRecord() {}
    public boolean isStopRecording() { return false; }
    public int getEndFrameTime() { return 0; }
    public void setMusicPath(String p0) {}
    public boolean processTouchEvent(Object p0, int p1) { return false; }
    public int processTouchEvent(float p0, float p1) { return 0; }
    public void stopPCMCallback(boolean p0) {}
    public void removeSticker() {}
    public void enableEffectBGM(boolean p0) {}
    public void pauseSlamAudio(boolean p0) {}
    public void setFilter(String p0) {}
    public void setFilterIntensity(float p0) {}
    public void setReactionPosMargin(int p0, int p1, int p2, int p3) {}
    public void setReactionBorderParam(int p0, int p1) {}
    public void updateReactionCameraPos(int p0, int p1, int p2, int p3) {}
    public int tryRestore(int p0, String p1) { return 0; }
    public int setFaceMakeUp(String p0, float p1, float p2) { return 0; }
    public int setReshape(String p0, float p1, float p2) { return 0; }
    public void setBeautyFace(int p0, String p1) {}
    public void setBeautyFace(float p0, float p1) {}
    public Object setBeautyIntensity(int p0, float p1) { return null; }
    public void setOnFrameAvailableListener(Object p0) {}
    public void setCameraFirstFrameOptimize(boolean p0) {}
    public int setSkinToneIntensity(float p0) { return 0; }
    public int setSkinTone(String p0) { return 0; }
    public void setPreviewDuetVideoPaused(boolean p0) {}
    public void previewDuetVideo() {}
    public void setVideoBgSpeed(double p0) {}
    public void setDuetVideoCompleteCallback(java.lang.Runnable p0) {}
    public void enableDuetMicRecord(boolean p0) {}
    public void setSwapDuetRegion(boolean p0) {}
    public void getReactionCamRotation() {}
    public void getReactionPosMarginInViewPixel() {}
    public void getReactionCameraPosInViewPixel() {}
    public void getReactionCameraPosInRecordPixel() {}
    public void rotateReactionWindow(float p0) {}
    public void scaleReactionWindow(float p0) {}
    public void updateReactionCameraPosWithRotation(int p0, int p1, int p2, int p3, float p4) {}
    public void posInReactionRegion(int p0, int p1) {}
    public void setSwapReactionRegion(boolean p0) {}
    public void setReactionMaskImage(String p0, boolean p1) {}
    public void setScanArea(float p0, float p1, float p2, float p3) {}
    public boolean getFaceClustingResult() { return false; }
    public void unBindEffectAudioProcessor() {}
    public void stopAudioRecorder() {}
    public void setDLEEnable(boolean p0) {}
    public void setDetectionMode(boolean p0) {}
    public void startAudioRecorder() {}
    public void useLargeMattingModel(boolean p0) {}
    public void enableAudio(int p0) {}
    public int setEnableAEC(boolean p0) { return 0; }
    public void getAECSuggestVolume() {}
    public float getCameraFrameRate() { return 0; }
    public void setCaptureMirror(boolean p0) {}
    public void setPreviewRotation(int p0) {}
    public float getFilterIntensity(String p0) { return 0; }
    public boolean setSharedTextureStatus(boolean p0) { return false; }
    public void setDropFrames(int p0) {}
    public String getComposerNodePaths() { return null; }
    public int setComposerNodes(String[] p0, int p1) { return 0; }
    public int setComposerResourcePath(String p0) { return 0; }
    public int reloadComposerNodes(String[] p0, int p1) { return 0; }
    public int removeComposerNodes(String[] p0, int p1) { return 0; }
    public int appendComposerNodes(String[] p0, int p1) { return 0; }
    public int updateComposerNode(String p0, String p1, float p2) { return 0; }
    public int replaceComposerNodes(String[] p0, int p1, String[] p2, int p3) { return 0; }
    public int[] checkComposerNodeExclusion(String p0, String p1, String p2) { return null; }
    public float getComposerNodeValue(String p0, String p1) { return 0; }
    public int setComposerMode(int p0, int p1) { return 0; }
    public int[] checkComposerNodeExclusion(String p0, String p1) { return null; }
    public void updateRotation(float p0, float p1, float p2) {}
    public void setSticker(android.graphics.Bitmap p0, int p1, int p2) {}
    public void enableEffect(boolean p0) {}
    public void enableScan(boolean p0, long p1) {}
    public int animateImageToPreview(String p0, String p1) { return 0; }
    public void sendEffectMsg(int p0, long p1, long p2, String p3) {}
    public int setEffectMaxMemoryCache(int p0) { return 0; }
    public int setAlgorithmPreConfig(int p0, int p1) { return 0; }
    public void setFilter(String p0, String p1, float p2) {}
    public void setFilterNew(String p0, float p1) {}
    public void setFilterNew(String p0, String p1, float p2, float p3, float p4) {}
    public void setRenderCacheTexture(String p0, String p1) {}
    public void setRenderCacheString(String p0, String p1) {}
    public void setReshapeParam(String p0, java.util.Map p1) {}
    public void setReshapeIntensityDict(java.util.Map p0) {}
    public int setIntensityByType(int p0, float p1) { return 0; }
    public int setReshapeResource(String p0) { return 0; }
    public void setScale(float p0) {}
    public void setUseMusic(int p0) {}
    public void setForceAlgorithmExecuteCount(int p0) {}
    public void enableSkeletonDetect(boolean p0) {}
    public void enableSceneRecognition(boolean p0) {}
    public void setEnableDuetV2(boolean p0) {}
    public void enableStickerRecognition(boolean p0) {}
    public boolean suspendGestureRecognizer(Object p0, boolean p1) { return false; }
    public boolean isGestureRegistered(Object p0) { return false; }
    public int slamSetLanguage(String p0) { return 0; }
    public int slamSetInputText(String p0, int p1, int p2, String p3) { return 0; }
    public int slamNotifyHideKeyBoard(boolean p0) { return 0; }
    public int slamProcessIngestOri(double[] p0, double p1) { return 0; }
    public int slamProcessIngestAcc(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGyr(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGra(double p0, double p1, double p2, double p3) { return 0; }
    public void slamDeviceConfig(boolean p0, int p1, boolean p2, boolean p3, boolean p4, boolean p5, String p6) {}
    public int slamProcessRotationEvent(float p0, float p1) { return 0; }
    public int slamProcessPanEvent(float p0, float p1, float p2, float p3, float p4) { return 0; }
    public int slamProcessScaleEvent(float p0, float p1) { return 0; }
    public int slamProcessDoubleClickEvent(float p0, float p1) { return 0; }
    public int slamProcessTouchEventByType(int p0, float p1, float p2, int p3) { return 0; }
    public int concat(String p0, String p1, int p2, String p3, String p4) { return 0; }
    public int concat(String p0, String p1, int p2, String p3, String p4, int p5) { return 0; }
    public interface TakePictureCallback {
            default void onImage(android.graphics.Bitmap bitmap) {}
            default void onResult(int type, int status) {}
    }
    public interface BitmapResultCallback {
            void onResult(android.graphics.Bitmap bitmap, int ret);
    }
    public int setStickerPathWithTag(String p0, int p1, int p2, boolean p3, String p4) { return 0; }
    public void enableFaceBeautifyDetect(int p0) {}
    public void unRegisterEffectAlgorithmCallback() {}
    public void unRegisterHandDetectCallback() {}
    public void unRegisterFaceInfoUpload() {}
    public int setVEEffectParams(Object p0) { return 0; }
    public void enableLandMark(boolean p0) {}
    public void setLandMarkInfo(Object p0) {}
    public void onDrawFrame(Object p0) {}
    public void initImageDrawer(int p0) {}
    public void updateRotation(int p0, boolean p1) {}
    public void stopPlay(boolean p0) {}
    public void finishWithoutNative() {}
    public void setNativeInitListener(Object p0) {}
    public void setRunningErrorCallback(Object p0) {}
    public void removeSlamDetectListener(Object p0) {}
    public void unInitFaceBeautyPlay() {}
    public com.ss.android.medialib.model.EnigmaResult getEnigmaResult() { return null; }
    public void setFaceDetectListener(Object p0) {}
    public void waitUtilAudioProcessDone() {}
    public void clearEnv() {}
    public void setCameraClose(boolean p0) {}
    public interface RenderPictureCallback {
            default void onResult(int errorCode, int com) {}
            default void onImage(android.graphics.Bitmap bitmap) {}
    }
    public interface AudioRecordStateCallback {
            void onState(int event);
    }
    public int slamDeviceConfig(boolean p0, boolean p1, boolean p2, boolean p3) { return 0; }
    public void pauseEffectAudio(boolean p0) {}
    public void chooseAreaFromRatio34(float p0) {}
    public void setPaddingBottomInRatio34(float p0) {}
    public void enableWaterMark(boolean p0) {}
    public interface ShotScreenCallback {
            void onResult(android.graphics.Bitmap bitmap, int errorCode);
    }
    public interface HDScreenCallback {
            void onResult(int[] pixels, int frameWidth, int frameHeight, int format);
    }
    public void addSlamDetectListener(Object p0) {}
    public int startPlay(int p0, int p1) { return 0; }
    public int setMaleMakeupState(boolean p0) { return 0; }
    public void setMusicNodes(String p0) {}
    public void enableFaceExtInfo(int p0) {}
    public int enableLandMarkGps(boolean p0) { return 0; }
    public void addLandMarkDetectListener(Object p0) {}
    public void removeLandMarkDetectListener(Object p0) {}
    public void clearLandMarkDetectListener() {}
    public void setCaptureResize(boolean p0, int[] p1, int[] p2) {}
    public void enableSmartBeauty(boolean p0) {}
    public void changePreviewRadioMode(int p0) {}
    public void handleEffectAudio(boolean p0, long p1) {}
    public void setDeviceRotation(float[] p0, double p1) {}
    public void setDeviceRotation(float[] p0) {}
    public long getLastAudioLength() { return 0; }
    public int getSlamFaceCount() { return 0; }
    public void chooseSlamFace(int p0) {}
    public int setSlamFace(android.graphics.Bitmap p0) { return 0; }
    public void updateAlgorithmRuntimeParam(int p0, float p1) {}
    public void setAlgorithmChangeMsg(int p0, boolean p1) {}
    public void unRegisterSmartBeautyCallback() {}
    public void unRegisterSkeletonDetectCallback() {}
    public void unRegisterSceneDetectCallback() {}
    public void setClientState(int p0) {}
    public void setDetectInterval(int p0) {}
    public void enableSlam(boolean p0) {}
    public void setHandDetectLowpower(boolean p0) {}
    public void setImageExposure(float p0) {}
    public void setPreviewSizeRatio(float p0, int p1, int p2) {}
    public void startRecord(float p0, boolean p1, float p2, int p3, int p4, boolean p5) {}
    public void setMusicVolume(int p0) {}
    public void enhanceSysVolume(int p0) {}
    public void slamGetTextLimitCount(Object p0) {}
    public void slamGetTextParagraphContent(Object p0) {}
    public void slamGetTextBitmap(Object p0) {}
    public void takePicture(int p0, int p1, int p2, Object p3) {}
    public void shotScreen(String p0, int[] p1, boolean p2, Object p3, Object p4) {}
    public int shotScreen(int[] p0, boolean p1, Object p2) { return 0; }
    public void registerEffectAlgorithmCallback(Object p0) {}
    public void registerFaceInfoUpload(boolean p0, Object p1) {}
    public void registerHandDetectCallback(int[] p0, Object p1) {}
    public void registerCherEffectParamCallback(Object p0) {}
    public void setCamPreviewSize(int p0, int p1) {}
    public void onDrawFrameTime(int p0) {}
    public void setSurfaceTexture(boolean p0) {}
    public void onDrawFrameTime(Object p0) {}
    public void renderPicture(Object p0, int p1, int p2, int p3, Object p4) {}
    public void initFaceDetectExtParam(Object p0, Object p1, Object p2) {}
    public void initFaceBeautifyDetectExtParam(int p0, int p1, int p2) {}
    public void initFaceBeautyDetectExtParam(Object p0) {}
    public void initHDRNetDetectExtParam(Object p0, Object p1) {}
    public void setAudioRecordStateCallack(Object p0) {}
    public void shotHDScreen(int[] p0, boolean p1, Object p2, boolean p3, Object p4) {}
    public void enable3buffer(Object p0) {}
    public void enablePreloadEffectRes(Object p0) {}
    public void setEffectAlgorithmRequirement(Object p0) {}
    public void enableEffectRT(Object p0) {}
    public void setStickerPathWithTagSync(Object p0, int p1, int p2, String p3, String[] p4, float[] p5) {}
    public void registerSmartBeautyCallback(Object p0) {}
    public void registerSkeletonDetectCallback(Object p0) {}
    public void registerSceneDetectCallback(Object p0) {}
    public void setPreviewRadioListener(Object p0) {}
    public void setEffectMessageListener(Object p0) {}
    public int setFaceMakeUp(Object p0) { return 0; }
    public void onDrawFrame(Object p0, Object p1) {}
    public void setVideoQuality(int p0, int p1) {}
    public void setStickerRequestCallback(Object p0) {}
    public void initRecord(android.content.Context p0, int p1, Object p2) {}
    public void setCustomVideoBg(android.content.Context p0, String p1, String p2, String p3) {}
    public void bindEffectAudioProcessor(android.content.Context p0) {}
    public void enableClearColorAfterRender(boolean p0) {}
    public void concat(String p0, String p1, int p2, String p3, String p4, Object p5, int p6) {}
}
