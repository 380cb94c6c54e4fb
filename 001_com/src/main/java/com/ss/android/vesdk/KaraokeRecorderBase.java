// Stand-in for the video editing SDK (VESDK)'s KaraokeRecorderBase (not served by any registry).
package com.ss.android.vesdk;

/**
 * Declares the recorder surface used for karaoke recording: initialization with camera and encode
 * settings, preview and recording control, focus, zoom and exposure, effect composer nodes, beauty
 * and reshape, slam text and gesture input, reaction and duet layout, screenshots and performance
 * counters. Apart from setRecorderPreviewListener, every method body is empty or returns a fixed
 * default: 0 or 0f for numbers, false for booleans and null for objects and arrays.
 * setRecorderPreviewListener stores its argument in two protected fields that no other method here
 * reads. BaseRecorder extends this class with scoring and echo calls.
 */
public class KaraokeRecorderBase {
    /**
     * Returns null on every call, so a caller that chains a method onto the result without a null
     * check throws NullPointerException.
     */
    public com.ss.android.vesdk.camera.CameraCapture getCurrentCameraCapture() { return null; }
    /**
     * The four init overloads differ in their first argument (camera settings or one of three
     * capture types) and in whether a RecordInitParam precedes the two strings; each returns 0
     * whatever is passed, all-null arguments included, and none stores anything into the protected
     * fields below.
     */
    public int init(com.ss.android.vesdk.VECameraSettings p0, com.ss.android.vesdk.VEVideoEncodeSettings p1, com.ss.android.vesdk.VEAudioEncodeSettings p2, com.ss.android.vesdk.RecordInitParam p3, String p4, String p5) { return 0; }
    public int init(com.ss.android.vesdk.capture.CameraCapture p0, com.ss.android.vesdk.VEVideoEncodeSettings p1, com.ss.android.vesdk.VEAudioEncodeSettings p2, com.ss.android.vesdk.RecordInitParam p3, String p4, String p5) { return 0; }
    public int init(com.ss.android.vesdk.VECameraCapture p0, com.ss.android.vesdk.VEVideoEncodeSettings p1, com.ss.android.vesdk.VEAudioEncodeSettings p2, com.ss.android.vesdk.RecordInitParam p3, String p4, String p5) { return 0; }
    public int init(com.ss.android.vesdk.VECameraSettings p0, com.ss.android.vesdk.VEVideoEncodeSettings p1, com.ss.android.vesdk.VEAudioEncodeSettings p2, String p3, String p4) { return 0; }
    public String getDuetAudioPath() { return null; }
    /**
     * Returns 0 and writes nothing to the paths it is given; concatAsync below has an empty body
     * and never calls its OnDoneListener, so code waiting for that callback is never released.
     */
    public int concat(String p0, String p1, int p2, String p3, String p4, int p5) { return 0; }
    public void switchFlashMode(com.ss.android.vesdk.VECameraSettings.CAMERA_FLASH_MODE p0) {}
    public void changeVideoOutputSize(int p0, int p1) {}
    /**
     * The setFilter and setFilterNew variants keep nothing, so getFilterIntensity returns 0 for
     * any name: setFilterNew("a", 0.8f) followed by getFilterIntensity("a") yields 0f, not 0.8f.
     */
    public int setFilter(String p0, float p1, boolean p2) { return 0; }
    public int setFilterNew(String p0, float p1) { return 0; }
    public void setFilterNew(String p0, String p1, float p2, float p3, float p4) {}
    public float getFilterIntensity(String p0) { return 0; }
    /**
     * The String and float arrays are not read, so their lengths need not match here, and the
     * method returns 0 for any tag; switchEffectWithTag returns 0 the same way.
     */
    public int switchEffectWithTagSync(String p0, int p1, int p2, String p3, String[] p4, float[] p5) { return 0; }
    public int switchEffectWithTag(String p0, int p1, int p2, boolean p3, String p4) { return 0; }
    public void setDetectInterval(int p0) {}
    public int slamNotifyHideKeyBoard(boolean p0) { return 0; }
    public int slamSetInputText(String p0, int p1, int p2, String p3) { return 0; }
    public int slamSetLanguage(String p0) { return 0; }
    /**
     * None of the three slam text methods calls the callback it receives, so no TextLayoutCallback
     * or SlamTextCallback result ever arrives, while each still returns 0.
     */
    public int slamGetTextBitmap(com.ss.android.vesdk.VERecorder.TextLayoutCallback p0) { return 0; }
    public int slamGetTextLimitCount(com.ss.android.vesdk.VERecorder.SlamTextCallback p0) { return 0; }
    public int slamGetTextParagraphContent(com.ss.android.vesdk.VERecorder.SlamTextCallback p0) { return 0; }
    public int slamDeviceConfig(boolean p0, boolean p1, boolean p2, boolean p3) { return 0; }
    /**
     * slamProcessIngestAcc, slamProcessIngestGra and slamProcessIngestGyr discard their four
     * doubles; slamProcessIngestOri does not read its array, so a null array raises no error, and
     * all of them return 0.
     */
    public int slamProcessIngestAcc(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGra(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGyr(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestOri(double[] p0, double p1) { return 0; }
    public int setSlamFace(android.graphics.Bitmap p0) { return 0; }
    public void chooseSlamFace(int p0) {}
    public void setCustomVideoBg(String p0, String p1, String p2) {}
    /**
     * startRecord and both stopRecord overloads return 0 and change no state, so getRecordCount
     * still returns 0 after a start and stop pair, and getSegmentFrameTimeUS and getSegmentAudioUS
     * stay at 0.
     */
    public int startRecord(float p0) { return 0; }
    public int stopRecord() { return 0; }
    public int stopRecord(boolean p0) { return 0; }
    /**
     * Returns false whether or not initDuet was called, since neither initDuet overload records
     * its configuration.
     */
    public boolean previewDuetVideo() { return false; }
    public void stopPreview() {}
    /**
     * Does not assign currentSurface, so that public field keeps whatever a caller wrote into it
     * directly, null by default; changeSurface and startPreviewAsync leave it unchanged too.
     */
    public void startPreview(android.view.Surface p0) {}
    public void updateRotation(float p0, float p1, float p2) {}
    public void setTakePictureListener(Object p0) {}
    public boolean isSupportWideAngle(com.ss.android.vesdk.VECameraSettings.CAMERA_TYPE p0) { return false; }
    /**
     * Returns null, so a switch statement on the result throws NullPointerException, and neither
     * changeCamera overload alters what this returns.
     */
    public com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID getCameraFacing() { return null; }
    public void changeCamera() {}
    public void changeCamera(com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID p0) {}
    public int switchCameraMode(int p0) { return 0; }
    public float getCameraFps() { return 0; }
    public void enableAudio(boolean p0) {}
    public void startAudioRecorder() {}
    public void stopAudioRecorder() {}
    public void onPause() {}
    public void onResume() {}
    public boolean getFaceClustingResult() { return false; }
    public void onDestroy() {}
    public long getSegmentFrameTimeUS() { return 0; }
    public long getSegmentAudioUS() { return 0; }
    /**
     * The setFocus overloads take two floats with or without two ints, or a VEFocusSettings or
     * FocusSetting object; all four discard their arguments.
     */
    public void setFocus(float p0, float p1, int p2, int p3) {}
    public void setFocus(com.ss.android.vesdk.VEFocusSettings p0) {}
    public void setFocus(com.ss.android.vesdk.FocusSetting p0) {}
    /**
     * setFocusWithFaceDetect takes no argument, a VEFocusSetting or a FocusSetting; VEFocusSetting
     * is a different type from the VEFocusSettings accepted by setFocus.
     */
    public void setFocusWithFaceDetect() {}
    public void setFocusWithFaceDetect(com.ss.android.vesdk.VEFocusSetting p0) {}
    public void setFocusWithFaceDetect(com.ss.android.vesdk.FocusSetting p0) {}
    public void setFocus(float p0, float p1) {}
    public void clearAllFrags() {}
    public void stopZoom() {}
    public void startZoom(float p0) {}
    public void startShaderZoom(float p0) {}
    /**
     * queryZoomAbility returns 0, while getMaxZoom and queryShaderStep return 0f, so dividing a
     * float by the maximum zoom yields infinity or NaN rather than an exception.
     */
    public int queryZoomAbility() { return 0; }
    /**
     * The zoom listeners passed to these setters are not stored, so startZoom and startShaderZoom
     * never report back through them.
     */
    public void setCameraZoomListener(com.ss.android.vesdk.VERecorder.CameraZoomListener p0) {}
    public void setShaderZoomListener(com.ss.android.vesdk.VERecorder.ShaderZoomListener p0) {}
    public void setSATZoomListener(com.ss.android.vesdk.SATZoomListener p0) {}
    public int getRecordCount() { return 0; }
    public void deleteLastFrag() {}
    public float queryShaderStep() { return 0; }
    public void useMusic(boolean p0) {}
    public void setMusicNodes(String p0) {}
    public int changeResManager(com.ss.android.vesdk.runtime.ResManager p0) { return 0; }
    /**
     * The composer methods take a node array with a count and ignore both, so a count larger than
     * the array causes no exception here; updateComposerNode("n", "k", 0.5f) followed by
     * getComposerNodeValue("n", "k") returns 0f, and getComposerNodePaths returns null.
     */
    public int removeComposerNodes(String[] p0, int p1) { return 0; }
    public int setComposerNodes(String[] p0, int p1) { return 0; }
    public int setComposerMode(int p0, int p1) { return 0; }
    public int setComposerResourcePath(String p0) { return 0; }
    /**
     * Returns null even after changeRecordMode, because that setter does not write the protected
     * recordMode field.
     */
    public com.ss.android.vesdk.VERecordMode getCurRecordMode() { return null; }
    public void changeRecordMode(com.ss.android.vesdk.VERecordMode p0) {}
    public float getComposerNodeValue(String p0, String p1) { return 0; }
    public void setAlgorithmChangeMsgEnable(int p0, boolean p1) {}
    public int setAlgorithmPreConfig(int p0, int p1) { return 0; }
    public int updateComposerNode(String p0, String p1, float p2) { return 0; }
    public int replaceComposerNodes(String[] p0, int p1, String[] p2, int p3) { return 0; }
    public int setVEEffectParams(com.ss.android.vesdk.VEEffectParams p0) { return 0; }
    public int appendComposerNodes(String[] p0, int p1) { return 0; }
    public int reloadComposerNodes(String[] p0, int p1) { return 0; }
    public void enableSceneRecognition(boolean p0) {}
    public void enableStickerRecognition(boolean p0) {}
    public void enableFaceExtInfo(int p0) {}
    /**
     * The beauty, skin tone, face and reshape setters return 0 for any type or intensity,
     * out-of-range values included, since no argument is checked or stored.
     */
    public int setBeautyIntensity(int p0, float p1) { return 0; }
    public int setSkinTone(String p0) { return 0; }
    public int setSkinToneIntensity(float p0) { return 0; }
    public boolean setSharedTextureStatus(boolean p0) { return false; }
    public int setBeautyFace(int p0, String p1) { return 0; }
    public int setBeautyFaceIntensity(float p0, float p1) { return 0; }
    public int setFaceReshape(String p0, float p1, float p2) { return 0; }
    public void setForceAlgorithmExecuteCount(int p0) {}
    public void enableEffectAmazing(boolean p0) {}
    public void enableEffect(boolean p0) {}
    public void sendEffectMsg(int p0, long p1, long p2, String p3) {}
    public int setEffectMaxMemoryCache(int p0) { return 0; }
    public void enableSmartBeauty(boolean p0) {}
    public void unRegSmartBeautyCallback() {}
    public int enableLandMarkGps(boolean p0) { return 0; }
    public void enableSkeletonDetect(boolean p0) {}
    public void handleEffectAudioPlay(boolean p0) {}
    public void pauseEffectAudio(boolean p0) {}
    /**
     * These register and unregister methods keep no listener, so a registered listener is never
     * called and unregistering one never registered does nothing.
     */
    public void regEffectAlgorithmCallback(com.ss.android.vesdk.VERecorder.EffectAlgorithmListener p0) {}
    public void unregEffectAlgorithmCallback() {}
    public void regSceneDetectCallback(com.ss.android.vesdk.VERecorder.SceneDetectListener p0) {}
    public void unregSceneDetectCallback() {}
    public void regSmartBeautyCallback(com.ss.android.vesdk.VERecorder.SmartBeautyListener p0) {}
    public void regSkeletonDetectCallback(com.ss.android.vesdk.VERecorder.SkeletonDetectListener p0) {}
    public void unRegSkeletonDetectCallback() {}
    public void regFaceInfoCallback(com.ss.android.vesdk.VERecorder.FaceInfoListener p0) {}
    public void removeFaceInfoCallback(com.ss.android.vesdk.VERecorder.FaceInfoListener p0) {}
    public void unRegFaceInfoCallback() {}
    public void enableFaceBeautifyDetect(int p0) {}
    public void initFaceBeautifyDetectExtParam(com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam p0) {}
    public void initFaceBeautyDetectExtParam(com.ss.android.vesdk.algorithm.FaceBeautyDetectExtParam p0) {}
    public void initFaceBeautyDetectExtParam(com.ss.android.vesdk.algorithm.FaceBeautyDetectParam p0) {}
    public void initFaceDetectExtParam(com.ss.android.vesdk.algorithm.FaceDetectExtParam p0) {}
    public void initHandDetectExtParam(com.ss.android.vesdk.algorithm.HandDetectExtParam p0) {}
    public void initHDRNetDetectExtParam(com.ss.android.vesdk.algorithm.HDRNetDetectExtParam p0) {}
    public void initHDRNetDetectExtParam(com.ss.android.vesdk.algorithm.HDRNetDetectParam p0) {}
    public void unRegHandDetectCallback() {}
    public void setDropFrame(int p0) {}
    public int setRecordBGM(String p0, long p1, long p2, int p3) { return 0; }
    public void setEffectSlamEnable(boolean p0) {}
    public void setHandDetectLowpowerEnable(boolean p0) {}
    public void enableWaterMark(boolean p0) {}
    public void setWaterMark(com.ss.android.vesdk.VEWatermarkParam p0) {}
    public void setPreviewRotation(int p0) {}
    public void setVolume(com.ss.android.vesdk.AudioVolumeParam p0) {}
    /**
     * getAecSuggestVolume and setAecEnabled carry no access modifier, so they are package-private:
     * code outside com.ss.android.vesdk cannot call them, and a subclass in another package cannot
     * override them; setAecEnabled does not write aecEnabled.
     */
    float[] getAecSuggestVolume() { return null; }
    public void regHandDetectCallback(int[] p0, com.ss.android.vesdk.VERecorder.HandDetectListener p1) {}
    public void setDetectListener(com.ss.android.vesdk.VERecorder.CaptureResultListener p0, int p1) {}
    /**
     * No method here writes these four public fields, so previewRadio stays 0, currentSurface and
     * viewSize null and viewSizeChanged false until assigned from outside; setPreviewRatio leaves
     * them unchanged.
     */
    public int previewRadio;
    public android.view.Surface currentSurface;
    public com.ss.android.vesdk.VESize viewSize;
    public boolean viewSizeChanged;
    public com.ss.android.vesdk.render.RenderView getRenderView() { return null; }
    public void forceFirstFrameHasEffect(boolean p0) {}
    /**
     * The OnDoneListener is never invoked; the same holds for startRecordAsync, stopRecordAsync,
     * stopPreviewAsync, concatAsync and tryRestoreAsync.
     */
    public void startPreviewAsync(android.view.Surface p0, com.ss.android.vesdk.VEListener.OnDoneListener p1) {}
    public void setDeviceRotation(float[] p0) {}
    public void setDeviceRotation(float[] p0, double p1) {}
    public int animateImageToPreview(String p0, String p1) { return 0; }
    public void downExposureCompensation() {}
    public void setExposureCompensation(int p0) {}
    public void upExposureCompensation() {}
    public boolean isSupportedExposureCompensation() { return false; }
    /**
     * Returns null whatever setExposureCompensation or the up and down calls were given, so
     * reading its result needs a null check.
     */
    public com.ss.android.ttvecamera.TECameraBase.ExposureCompensationInfo getCameraECInfo() { return null; }
    public void setImageExposure(float p0) {}
    public void setCaptureMirror(boolean p0) {}
    public boolean suspendGestureRecognizer(com.ss.android.vesdk.VEGestureEvent p0, boolean p1) { return false; }
    public boolean isGestureRegistered(com.ss.android.vesdk.VEGestureEvent p0) { return false; }
    public void setClientState(int p0) {}
    public void enableScan(boolean p0, long p1) {}
    public void enablePBO(boolean p0) {}
    public void setCaptureResize(boolean p0, int[] p1, int[] p2) {}
    public float rotateReactionWindow(float p0) { return 0; }
    /**
     * scaleReactionWindow and updateReactionRegion return null instead of an array, so indexing
     * the result throws NullPointerException; rotateReactionWindow returns 0f for any input.
     */
    public int[] scaleReactionWindow(float p0) { return null; }
    public int[] updateReactionRegion(int p0, int p1, int p2, int p3, float p4) { return null; }
    public void initReact(com.ss.android.vesdk.ReactParams p0) {}
    public void setDLEEnable(boolean p0) {}
    public void startCameraFaceDetect() {}
    public void stopCameraFaceDetect() {}
    public void startCameraPreview() {}
    public void startCameraPreview(com.ss.android.vesdk.camera.CaptureSource p0) {}
    public void startCameraPreview(com.ss.android.vesdk.capture.CameraPreviewParam p0) {}
    public void startCameraPreview(com.ss.android.vesdk.camera.ICameraCapture p0) {}
    public void stopCameraPreview() {}
    public void updateCameraOrientation() {}
    public void setScanArea(float p0, float p1, float p2, float p3) {}
    public int getSlamFaceCount() { return 0; }
    public int changeSurface(android.view.Surface p0) { return 0; }
    /**
     * Returns false for every coordinate pair, so no point is treated as inside the reaction
     * region.
     */
    public boolean posInReactionRegion(int p0, int p1) { return false; }
    /**
     * Both overloads return null rather than an empty array, so reading the length without a check
     * throws NullPointerException.
     */
    public int[] checkComposerNodeExclusion(String p0, String p1) { return null; }
    public int[] checkComposerNodeExclusion(String p0, String p1, String p2) { return null; }
    public com.ss.android.medialib.model.EnigmaResult getEnigmaResult() { return null; }
    /**
     * The tryRestore overloads return 0 without reading the restore item list, which may be null
     * or empty.
     */
    public int tryRestore(java.util.List<com.ss.android.vesdk.RestoreItem> p0, String p1, int p2, int p3) { return 0; }
    public int tryRestore(String p0, int p1, int p2, int p3, int p4) { return 0; }
    public int slamProcessPanEvent(float p0, float p1, float p2, float p3, float p4) { return 0; }
    /**
     * Overloaded by parameters: a VETouchPointer with an int yields a boolean, two floats yield an
     * int, and both give the fixed default, false or 0.
     */
    public boolean processTouchEvent(com.ss.android.vesdk.VETouchPointer p0, int p1) { return false; }
    public int processTouchEvent(float p0, float p1) { return 0; }
    public int slamProcessTouchEventByType(int p0, float p1, float p2, int p3) { return 0; }
    public int slamProcessScaleEvent(float p0, float p1) { return 0; }
    public int slamProcessDoubleClickEvent(float p0, float p1) { return 0; }
    public int slamProcessRotationEvent(float p0, float p1) { return 0; }
    public boolean isSupportBodyBeauty() { return false; }
    public void enableBodyBeauty(boolean p0) {}
    public void setBodyBeautyLevel(int p0) {}
    public float getMaxZoom() { return 0; }
    public void setCameraStateListener(com.ss.android.vesdk.VEListener.CameraStateListener p0) {}
    int setAecEnabled(boolean p0) { return 0; }
    public void setEnableDuetV2(boolean p0) {}
    public void enableDuetMicRecord(boolean p0) {}
    public void setDuetVideoCompleteCallback(java.lang.Runnable p0) {}
    public void setSwapDuetRegion(boolean p0) {}
    public void handleEffectAudio(boolean p0, long p1) {}
    public void initDuet(com.ss.android.vesdk.DuetConfig p0) {}
    public void initDuet(com.ss.android.vesdk.DuetParam p0) {}
    public void setCameraClose(boolean p0) {}
    public void setCameraFirstFrameOptimize(boolean p0) {}
    public void setPreviewDuetVideoPaused(boolean p0) {}
    public void switchTorch(boolean p0) {}
    public void preventTextureRender(boolean p0) {}
    public void setPreviewRadioListener(com.ss.android.vesdk.VERecorder.PreviewRadioListener p0) {}
    public void setStickerRequestCallback(com.ss.android.medialib.presenter.IStickerRequestCallback p0) {}
    public void addSticker(android.graphics.Bitmap p0, int p1, int p2) {}
    public void chooseAreaFromRatio34(float p0) {}
    public void setPaddingBottomInRatio34(float p0) {}
    public int setFaceMakeUp(String p0) { return 0; }
    public int setFaceMakeUp(String p0, float p1, float p2) { return 0; }
    public void setOnFrameAvailableListenerExt(com.ss.android.vesdk.VERecorder.FrameAvailableListenerExt p0) {}
    public void setEffectBgmEnable(boolean p0) {}
    public void setLargeMattingModelEnable(boolean p0) {}
    /**
     * The fps, lag and status getters return 0 or 0f regardless of activity, so an integer average
     * such as getPreviewLagTotalDuration() / getPreviewLagCount() computes 0 / 0 and throws
     * ArithmeticException.
     */
    public float getPreviewRenderFps() { return 0; }
    public int getPreviewLagCount() { return 0; }
    public int getPreviewLagMaxDuration() { return 0; }
    public int getPreviewLagTotalDuration() { return 0; }
    public float getRecordRenderFps() { return 0; }
    public float getRecordWriteFps() { return 0; }
    public int getRecordStatus() { return 0; }
    public int getRecordLagCount() { return 0; }
    public int getRecordLagMaxDuration() { return 0; }
    public int getRecordLagTotalDuration() { return 0; }
    public long getEndFrameTime() { return 0; }
    public int[] getReactRegionInViewPixel() { return null; }
    public float getReactionWindowRotation() { return 0; }
    public void setSwapReactionRegion(boolean p0) {}
    public void setReactPosMarginInVideoRecordPixel(int p0, int p1, int p2, int p3) {}
    public int[] getReactionPosMarginInViewPixel() { return null; }
    public int[] getReactRegionInRecordVideoPixel() { return null; }
    public boolean setReactionMaskImagePath(String p0, boolean p1) { return false; }
    public void setReactionBorderParam(int p0, int p1) {}
    public void setRenderCacheString(String p0, String p1) {}
    public void setRenderCacheTexture(String p0, String p1) {}
    /**
     * Neither attachCameraCapture overload stores its argument, so this returns null even right
     * after an attach.
     */
    public com.ss.android.vesdk.camera.CameraCapture detachCameraCapture() { return null; }
    public void attachCameraCapture(com.ss.android.vesdk.camera.CameraCapture p0) {}
    public void attachCameraCapture(com.ss.android.vesdk.capture.CameraCapture p0) {}
    public void attachCameraSettings(com.ss.android.vesdk.VECameraSettings p0) {}
    public void setVideoBgSpeed(double p0) {}
    public int setReshapeResource(String p0) { return 0; }
    public int setReshapeIntensity(int p0, float p1) { return 0; }
    /**
     * The Map arguments of setReshapeIntensityDict and setReshapeParam are not read, so null and
     * empty maps both return 0.
     */
    public int setReshapeIntensityDict(java.util.Map<java.lang.Integer, java.lang.Float> p0) { return 0; }
    public int setReshapeParam(String p0, java.util.Map<java.lang.Integer, java.lang.Float> p1) { return 0; }
    public int setMaleMakeupState(boolean p0) { return 0; }
    public void registerCherEffectParamCallback(com.ss.android.vesdk.VERecorder.CherEffectListener p0) {}
    public void recoverCherEffect(com.ss.android.vesdk.VECherEffectParam p0) {}
    public String getComposerNodePaths() { return null; }
    public void addSlamDetectListener(Object p0) {}
    public void removeSlamDetectListener(Object p0) {}
    public void addLandMarkDetectListener(com.ss.android.vesdk.LandMarkDetectListener p0) {}
    public void removeLandMarkDetectListener(com.ss.android.vesdk.LandMarkDetectListener p0) {}
    public void clearLandMarkDetectListener() {}
    public void clearSticker() {}
    /**
     * Neither capture overload calls its ImageCaptureListener, and the three shotScreen overloads
     * return 0 without calling any of their bitmap, frame or file listeners.
     */
    public void capture(int p0, boolean p1, boolean p2, com.ss.android.vesdk.LightListener p3, com.ss.android.vesdk.VERecorder.ImageCaptureListener p4) {}
    public void capture(int p0, int p1, int p2, boolean p3, boolean p4, com.ss.android.vesdk.LightListener p5, com.ss.android.vesdk.VERecorder.ImageCaptureListener p6) {}
    public int shotScreen(int p0, int p1, boolean p2, boolean p3, com.ss.android.vesdk.VERecorder.ShotScreenBitmapListener p4) { return 0; }
    public int shotScreen(int p0, int p1, boolean p2, com.ss.android.vesdk.VERecorder.ShotScreenBitmapListener p3, boolean p4, com.ss.android.vesdk.VERecorder.ShotScreenFrameListener p5) { return 0; }
    public int shotScreen(String p0, int p1, int p2, boolean p3, boolean p4, android.graphics.Bitmap.CompressFormat p5, com.ss.android.vesdk.VERecorder.ShotScreenListener p6, boolean p7) { return 0; }
    public void concatAsync(String p0, String p1, int p2, String p3, String p4, com.ss.android.vesdk.VEListener.OnDoneListener p5, int p6) {}
    public void startRecordAsync(float p0, com.ss.android.vesdk.VEListener.OnDoneListener p1) {}
    public void stopRecordAsync(com.ss.android.vesdk.VEListener.OnDoneListener p0) {}
    public void stopPreviewAsync(com.ss.android.vesdk.VEListener.OnDoneListener p0) {}
    public void updateAlgorithmRuntimeParam(int p0, float p1) {}
    public void setEffectMessageListener(com.bef.effectsdk.message.MessageCenter.Listener p0) {}
    public void setAudioRecordStateCallback(Object p0) {}
    public void setAudioRecorderStateListener(Object p0) {}
    public void setPreviewRatio(int p0, float p1, com.ss.android.vesdk.VESize p2, com.ss.android.vesdk.VESize p3) {}
    public void tryRestoreAsync(java.util.List<com.ss.android.vesdk.RestoreItem> p0, String p1, int p2, int p3, com.ss.android.vesdk.VEListener.OnDoneListener p4) {}
    public void setRecorderStateListener(Object p0) {}
    /**
     * Assigns the same listener to previewListener and previewCallback, so afterwards both refer
     * to one object and null clears both; since both fields are protected, a subclass that writes
     * only one of them breaks that pairing.
     */
    public void setRecorderPreviewListener(VEListener.RecorderPreviewListener listener) {
        previewListener = listener;
        previewCallback = listener;
    }
    protected VEListener.RecorderPreviewListener previewListener;
    protected VEListener.RecorderPreviewListener previewCallback;
    /**
     * No constructor stores its arguments, so context, the settings fields and the rest keep their
     * defaults of null, false or 0 until a subclass assigns them.
     */
    public KaraokeRecorderBase() {}
    public KaraokeRecorderBase(android.content.Context p0, com.ss.android.vesdk.runtime.ResManager p1, com.ss.android.vesdk.render.VERenderView p2) {}
    public KaraokeRecorderBase(android.content.Context p0, com.ss.android.vesdk.runtime.ResManager p1, com.ss.android.vesdk.render.RenderView p2) {}
    /**
     * No method here writes aecEnabled, so it reads false unless a subclass sets it.
     */
    protected boolean aecEnabled;
    protected com.ss.android.vesdk.VEAudioEncodeSettings audioEncodeSettings;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam audioFrameCount;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam cameraFrameCount;
    /**
     * Typed Object here; BaseRecorder declares its own VECameraSettings field of the same name
     * that hides this one in that subclass, so the two can hold different values.
     */
    protected Object cameraSettings;
    protected android.content.Context context;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam dropCount;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam droppedFrameCount;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam encodedFrameCount;
    protected String modelDirPath;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam previewFrameCount;
    protected Object previewRadioMode;
    protected boolean previewRatioSet;
    protected com.ss.android.vesdk.algorithm.FaceDetectExtParam recordFrameCount;
    protected com.ss.android.vesdk.VERecordMode recordMode;
    protected com.ss.android.medialib.camera.CameraOpenListener stickerRequestCallback;
    protected com.ss.android.vesdk.VEVideoEncodeSettings videoEncodeSettings;
    /**
     * Both rates default to 0f and no method here updates them; getCameraFps, getPreviewRenderFps
     * and the record fps getters also return 0f.
     */
    protected float encodeFrameRate;
    protected float frameRate;
}
