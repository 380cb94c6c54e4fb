/*
 * Exposes the media engine's recording, preview, beauty, effect, audio, karaoke and
 * scene-interaction controls to app code through one object, and forwards nearly every call to a
 * FaceBeautyInvoker that it creates and owns. It also implements EncoderCallback, so the invoker
 * can reach the hardware encoding path here, where a single AvcEncoder shared across all facade
 * instances is created on demand and released again. A typical session follows the order
 * initFaceBeautyPlay, startPlay, startRecord and stopRecord, then save or concat, and ends with
 * uninitFaceBeautyPlay. Native init and uninit share the monitor of this object, and
 * createSenseTimeInstance holds that same monitor.
 */
package com.ss.android.medialib.coexist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;

import com.ss.android.medialib.callback.EffectCallbacks;
import com.ss.android.medialib.camera.CameraManager2;
import com.ss.android.medialib.coexist.audio.AudioEchoHelper;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.image.AudioInfoUtils;
import com.ss.android.medialib.coexist.listener.IPlayCompletionCallback;
import com.ss.android.medialib.coexist.listener.OnAudioProcessedListener;
import com.ss.android.medialib.coexist.listener.TextureTimeListener;
import com.ss.android.medialib.coexist.logging.Logger2;
import com.ss.android.medialib.coexist.model.DRCParams;

import java.nio.ByteBuffer;

public class MediaEngineFacade implements EncoderCallback {
    /**
     * Used only as the log tag for the Logger2 calls in setBeautyFace and shotScreen.
     */
    private static final String TAG = MediaEngineFacade.class.getSimpleName();
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked fast path of getInstance
     * also sees a fully constructed facade.
     */
    private static volatile MediaEngineFacade instance = null;
    /**
     * Static, so every facade instance shares one hardware encoder. It is null until
     * initHardEncoderInAdvance or onInitHardEncoder creates it, and it becomes null again after a
     * failed init or onUninitHardEncoder.
     */
    private static AvcEncoder encoder = null;
    /**
     * Created together with the facade and never reassigned in this class, so each facade drives
     * exactly one invoker.
     */
    private FaceBeautyInvoker invoker = new FaceBeautyInvoker();

    public MediaEngineFacade() {
        // Registers this facade as the invoker's encoder caller, which is how the EncoderCallback
        // overrides below become reachable from the invoker.
        invoker.setEncoderCaller(this);
    }

    /**
     * Uses double-checked locking: the unlocked read returns quickly once an instance exists, and
     * the second null check inside the class lock stops two racing threads from each creating one.
     * The constructor is public, so other instances can still be created directly.
     */
    public static MediaEngineFacade getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MediaEngineFacade.class) {
            if (instance == null) {
                instance = new MediaEngineFacade();
            }
        }
        return instance;
    }

    @Override
    public void onSwapGlBuffers() {}

    public int addPCMData(byte[] rawData,int size){
        return invoker.addPCMData(rawData, size);
    }

    public int updateVolumeTaps(float[] volumeTaps, int num) {
        return invoker.updateVolumeTaps(volumeTaps, num);
    }

    public int getSensetimeGenCodeReturn() {
        return invoker.nativeGetSensetimeGenCodeReturn();
    }

    public  void updateAudioTrackPts(long pts){
        invoker.updateAudioTrackPts(pts);
    }

    public  long getAudioPlayTimeMs(){
        return  invoker.getAudioPlayTimeMs();
    }

    public int resetStartTime(long startTime,long endTime){
        return invoker.resetStartTime(startTime,endTime);
    }

    public  int  deleteLastFrag(){
        return invoker.deleteLastFrag();
    }

    //for blindwatermark API
    public int enableBlindWaterMark(boolean enable){
        return invoker.enableBlindWaterMark(enable);
    }

    public int setBlindWaterMarkDiffKeys(int firstKey, int secondKey) {
        return invoker.setBlindWaterMarkDiffKeys(firstKey, secondKey);
    }

    public int setBlindWaterMarkPosition(int x, int y) {
        return invoker.setBlindWaterMarkPosition(x, y);
    }

    /**
     * 设置录制质量
     *
     * @return 是否成功
     */
    public int setVideoQuality(int quality){
        return invoker.setVideoQuality(quality);
    }

    /**
     * 设置音乐开关
     */
    public void setUseMusic(int useMusic){ invoker.setUseMusic(useMusic); }

    /**
     * 设置软编GOP大小
     */
    public int setSwGopSize(int gopSize){
        return invoker.setSwGopSize(gopSize);
    }

    /**
     * 设置编码最大码率
     */
    public int setSwMaxRate(int maxRate){
        return invoker.setSwMaxRate(maxRate);
    }

    /***
     * 激活sensetime
     */
    public String activeSenseTime(Context context ,String url,String data) {
        return invoker.nativeActiveSenseTime(context,url,data);
    }

    /**
     * 创建sensetime实例
     */
    public synchronized int createSenseTimeInstance(Context context,String modelPath){
        return invoker.nativeCreateSenseTimeInstance(context.getAssets(),modelPath);
    }

    /**
     * 初始化音频播放器
     *
     * @param audio_path 音乐文件全路径
     * @return 是否成功
     */
    public int initAudioPlayer(Context context,String audio_path,long musicEndTime){
        // Queries the system's preferred audio values. The pair's first element is passed on as
        // the sample rate, the second as the sample count, and the stream is opened as non-stereo.
        Pair<Integer, Integer> pair = AudioInfoUtils.getSystemAudioInfo(context);
        return initAudioPlayer(context,audio_path, musicEndTime,false,pair.first,pair.second);

    }

    /**
     * Forwards all arguments except the Context, which is used only for the package-manager
     * feature query below. The result comes from the invoker alone.
     */
    public int initAudioPlayer(Context context,String audio_path,long musicEndTime,boolean isStereo,int sampleRate,int sampleCount){
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        }
        return invoker.initAudioPlayer(audio_path,sampleRate,sampleCount, musicEndTime, isStereo);
    }

    public void setAudioTrackBufferDelayInUs(long currentBufferDelay) {
        invoker.setAudioTrackBufferDelayInUs(currentBufferDelay);
    }

    public long getAudioEndTime(){
        return invoker.getAudioEndTime();
    }

    public long getEndFrameTime(){
        return invoker.getEndFrameTime();
    }

    /***
     * 初始化AudioConfig
     * @param sampleRate 采样率
     * @param channelCount 声道数
     * @return 是否成功
     */
    public int initAudioConfig(int sampleRate,int channelCount){
        return invoker.initAudioConfig(sampleRate, channelCount);
    }

    /**
     * 开始接收和渲染视频数据
     */
    public void setSurfaceTexture(SurfaceTexture video){
        invoker.setSurfaceTexture(video);
    }

    /**
     * 初始化美颜
     */
    public int initFaceBeautyPlay(int inputWidth, int inputHeight, String _char_path, int orientation1, int orientation2,
                                  String _model_path,
                                  String extra_path, int mirror, boolean tex_input) {
        // The message center is set up before the lock is taken, and uninitFaceBeautyPlay tears it
        // down in the same unlocked position, so the two methods mirror each other.
        invoker.initMessageCenter();
        // Set through a static call before native init, so the drain timeout is already in place
        // when onInitHardEncoder later creates or configures the encoder.
        AvcEncoder.setDrainWaitTimeout(5000);
        // Locks on this, the same monitor used by uninitFaceBeautyPlay and by the synchronized
        // createSenseTimeInstance, so native init cannot interleave with teardown or with model
        // instance creation.
        synchronized (this) {
            int retcode = invoker.initFaceBeautyPlay(inputWidth, inputHeight, _char_path, orientation1, orientation2, _model_path, extra_path, mirror, tex_input);
            if (retcode == 0) {
                // Applied only after a successful init (retcode 0) and only when the build model
                // string contains this device name. The preview-and-record interval is widened for
                // that device alone.
                if (Build.MODEL.contains("OPPO R7")){
                    invoker.expandPreviewAndRecordInterval(true);
                }
            }
            return retcode;
        }
    }

    /***
     * 注销美颜资源
     */
    public int uninitFaceBeautyPlay(){
        // Destroys the message center first, then releases the native beauty resources under the
        // shared lock. This is the reverse of the order used in initFaceBeautyPlay.
        invoker.destroyMessageCenter();
        synchronized (this) {
            return invoker.uninitFaceBeautyPlay();
        }
    }

    /**
     * Maps the frame-drawing call onto the invoker's frame-available entry, passing the texture id
     * and its transform matrix unchanged.
     */
    public int onDrawFrame(int frame_id,float[] matrix){
        return invoker.onFrameAvailable(frame_id,matrix);
    }

    public void setDeviceRotation(float[] rotation){
        invoker.setDeviceRotation(rotation);
    }

    public int slamProcessDoubleClickEvent(float x,float y){
       return invoker.nativeSlamProcessDoubleClickEvent(x ,y);
    }

    /**
     * This SLAM sensor-ingest method, and the event methods with the same shape below, return -1
     * instead of calling native code when no invoker is present.
     */
    public int slamProcessIngestAcc(double x,double y, double z,double t){
       return invoker != null ? invoker.nativeSlamProcessIngestAcc(x ,y,z,t) : -1;
    }

    public int slamProcessIngestGyr(double x,double y, double z,double t){
       return invoker != null ? invoker.nativeSlamProcessIngestGyr(x ,y,z,t) : -1;
    }

    public int slamProcessIngestGra(double x,double y, double z,double t){
       return invoker != null ? invoker.nativeSlamProcessIngestGra(x ,y,z,t) : -1;
    }

    public int slamProcessIngestOri(double[] ori,double t){
       return invoker != null ? invoker.nativeSlamProcessIngestOri(ori ,t) : -1;
    }

    public int detectSkeleton(){
       return invoker.detectSkeleton();
    }

    public int slamProcessTouchEvent(float x,float y){
       return invoker != null ? invoker.nativeSlamProcessTouchEvent(x ,y) : -1;
    }

    public int slamProcessPanEvent(float x,float y, float velx,float vely,float scale){
       return invoker != null ? invoker.nativeSlamProcessPanEvent(x ,y,velx,vely,scale) : -1;
    }

    public int slamProcessScaleEvent(float x,float y){
       return invoker != null ? invoker.nativeSlamProcessScaleEvent(x ,y) : -1;
    }

    public int slamProcessRotationEvent(float rotation,float scale){
       return invoker != null ? invoker.nativeSlamProcessRotationEvent(rotation ,scale) : -1;
    }

    public int slamGetTextLimitCount(){
       return invoker.nativeSlamGetTextLimitCount();
    }

    public String[] slamGetTextParagraphContent(){
       return invoker.nativeSlamGetTextParagraphContent();
    }

    public int slamNotifyHideKeyBoard(boolean hide){
       return invoker.nativeHideSlamKeyBoard(hide );
    }

    public int slamSetInputText(String inputText, int selectionStart, int selectionEnd, String extraInfo) {
        return invoker.nativeSetSlamInputText(inputText, selectionStart, selectionEnd, extraInfo);
    }

    public int slamProcessTouchEventByType(int type,float x,float y,int fingerCount){
       return invoker != null ? invoker.nativeSlamProcessTouchEventByType(type, x, y, fingerCount) : -1;
    }

    public int setSkeletonTemplateIdentity(int flag,int needClear){
        return invoker.setSkeletonTemplateIdentity(flag,needClear);
    }

    public void setPreviewSizeRatio(float prevSizeRatio){
        invoker.nativeSetPreviewSizeRatio(prevSizeRatio);
    }

    public int slamSetLanguage(String languageName) {
        return invoker.nativeSlamSetLanguge(languageName);
    }

    public int slamDeviceConfig(boolean isKeyboardEnabled,
                                int resolutionToInfoType, boolean isPhotoTakingEnabled,
                                boolean isFlashEnabled, boolean use4EnginesMultiSensorFeature,
                                boolean useAVCEncoder, String arcId) {
        // Passes all seven device flags straight through in their declared order. The invoker's
        // result is returned, or -1 when there is no invoker.
        return invoker != null ? invoker.nativeSlamDeviceConfig(isKeyboardEnabled, resolutionToInfoType,
                isPhotoTakingEnabled, isFlashEnabled, use4EnginesMultiSensorFeature,
                useAVCEncoder, arcId) : -1;
    }

    /**
     * 设置颜色格式
     */
    @Override
    public void setColorFormat(int colorFormat){
        invoker.setColorFormat(colorFormat);
    }

    public void setEncodeConfig(EncodeConfig encodeConfig){
        // The four settings lose their field names in this array, so the order of record soft CRF,
        // record hard bitrate, compose soft CRF and compose hard bitrate is the only thing that
        // tells them apart.
        int[] encodeConfigArray = new int[]{ encodeConfig.recordSoftEncodeCrf,
                                             encodeConfig.recordHardEncodeBitrate,
                                             encodeConfig.composeSoftEncodeCrf,
                                             encodeConfig.composeHardEncodeBitrate};
        invoker.setEncodeConfig(encodeConfigArray);
    }

    public void setEffectType(int effectType) {
        invoker.setEffectType(effectType);
    }

    /**
     * 开始录屏
     */
    public int startRecord(double initial_time,boolean useCustomEncoding, float frameratio,boolean enableMp4V2){
        // Forwards the initial time, custom-encoding flag, frame ratio and MP4 flag. When hardware
        // encoding is used, the invoker is expected to call back into onInitHardEncoder.
        return invoker.startRecord(initial_time, useCustomEncoding, frameratio,enableMp4V2);
    }

    /**
     * 停止录屏
     */
    public int stopRecord(){
        return invoker.stopRecord();
    }

    /**
     * 处理视频帧时间
     * @return 是否成功
     */
    public int onDrawFrameTime(double time){
        return invoker.onFrameTime(time);
    }

    public void updateRotation(float x, float y, float z) { invoker.updateRotation(x, y, z); }

    /**
     * 更新相机朝向和位置
     * @param frameOrientation 小于0时取相机当前旋转角度
     * @param position 小于0时取相机当前位置，0代表后置，1代表前置
     */
    public int updateCameraInfo(int frameOrientation, int position){
        // A negative orientation means the camera's current rotation is used instead. For example,
        // passing -1 while CameraManager2 reports 90 sends 90 on to setCameraInfo.
        if(frameOrientation < 0){
            frameOrientation = CameraManager2.getInstance().getRotation();
        }
        // A negative position is resolved from the active camera: a front-facing camera gives 1
        // and any other facing gives 0. A position of 0 or more is passed through unchanged.
        if(position < 0){
            if(CameraManager2.getInstance().getCameraPosition() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                position = 1;
            }else{
                position = 0;
            }
        }
        return setCameraInfo(frameOrientation, position);
    }

    public int setCameraInfo(int frameOrientation, int position){
        return invoker.setCameraInfo(frameOrientation, position);
    }

    public int startPlay(Surface surface, String extraParam, int frameOrientation, int position) {
        // Resolves negative orientation and position from CameraManager2 in the same way as
        // updateCameraInfo, then starts playback on the given surface with the resolved values.
        if (frameOrientation < 0) {
            frameOrientation = CameraManager2.getInstance().getRotation();
        }
        if (position < 0) {
            if (CameraManager2.getInstance().getCameraPosition() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                position = 1;
            } else {
                position = 0;
            }
        }
        return invoker.startPlay(surface, frameOrientation, position, extraParam);
    }

    public int startPlay(Surface surface, String extraParam, boolean initEncoderInAdvance, int frameOrientation, int position) {
        // The encoder is created early only when playback started successfully (result 0) and the
        // caller asked for it. Any other result is returned with no encoder side effect.
        int result = startPlay(surface, extraParam, frameOrientation, position);
        if (result == 0 && initEncoderInAdvance) {
            initHardEncoderInAdvance();
        }
        return result;
    }

    /**
     * 清理录屏缓存
     * @return 是否成功
     */
    public int clearFragFile(){
        return  invoker.clearFragFile();
    }

    /**
     * 保存录屏视频
     * @return 是否成功
     */
    public int save(){
        return invoker.save();
    }

    public void set3DStickerCaller(Sticker3DCallback callback) {
        // Skipped without error when no invoker exists, so a callback set at that point is simply
        // dropped.
        if (invoker != null) invoker.set3DStickerCaller(callback);
    }

    public int startVibe(int course_id, String path) {
        return invoker.startVibe(course_id, path);
    }

    public int startVibePreview(int course_id, String path) {
        return invoker.startVibePreview(course_id, path);
    }

    public void setVibeRmsData(float[] rmsVal) {
        invoker.setVibeRmsData(rmsVal);
    }

    public void stopVibe() {
        invoker.stopVibe();
    }

    public void stopVibePreview() {
        invoker.stopVibePreview();
    }

    public int tryRestore(int cur_pack_id, String filePath)
    {
        return invoker.tryRestore(cur_pack_id, filePath);
    }

    /**
     * 拼接视频和音频
     * @return 是否成功
     */
    public int concat(String srcFile, String mediaFile, String dstFile, String addr){
        // Joins the source video and the media file into dstFile. The addr argument is passed
        // through untouched.
        return invoker.concat(srcFile, mediaFile, dstFile, addr);
    }

    public int enableTTFaceDetect(boolean enable) {
        // Unlike most null-guarded methods here, this one returns 0 rather than -1 when there is
        // no invoker.
        return invoker != null ? invoker.nativeEnableTTFaceDetect(enable) : 0;
    }

    public void setDetectInterval(int interval) {
        if (invoker != null) invoker.nativeSetDetectInterval(interval);
    }

    /**
     * 停止音乐播放
     */
    public int stopPlay(){
        return invoker.stopPlay();
    }

    /**
     * 初始化wav文件
     */
    public int initWavFile(int totalChannels, int samplingRate, double initial_time) {
        return invoker.initWavFile(totalChannels, samplingRate, initial_time);
    }

    /**
     * 关闭wav文件并保存
     */
    public int closeWavFile(boolean isdiscard) {
        // After closing the WAV file, save() is always called, whether or not the file was
        // discarded. Only the close result is returned, and save's own return code is dropped.
        int result = invoker.closeWavFile(isdiscard);
        save();
        return result;
    }

    @Override
    public void onWriteFile(byte[] buffer, int size, int frameCount, int channel) {
        // The callback path passes the whole array length as the size argument and the reported
        // size in the frame-count position. This differs from the public writeFile below, which
        // forwards its arguments in order.
        invoker.writeFile(buffer, buffer.length, size, channel);
    }

    public int writeFile(byte[] buffer, int size, int frameCount, int channel) {
        // Public write path. Its four arguments go to the invoker in the same order they are
        // received.
        return invoker.writeFile(buffer, size, frameCount, channel);
    }

    /***
     * 设置美颜参数
     * @param beauty_type 美颜类型
     * @param beauty_path 路径
     * @return 是否成功
     */
    public int setBeautyFace(int beauty_type, String beauty_path){
        return invoker.setBeautyFace(beauty_type, beauty_path);
    }

    /***
     * 设置磨皮和美白强度
     */
    public int setBeautyFaceIntensity(float strength_1, float strength_2){
        return invoker.setBeautyFaceIntensity(strength_1, strength_2);
    }

    /**
     * 设置滤镜，强度为1
     * @param path 路径
     */
    public int setFilter(String path){
        // Uses the one path as both the lookup and the capture filter at full alpha, and returns 0
        // whatever the invoker reports.
        invoker.setFilter(path, path, 1.0f);
        return 0;
    }

    public int setFilter(String lookupPath,String capturePath,float alpha){
        return invoker.setFilter(lookupPath,capturePath,alpha);
    }

    public int setFilterIntensity(float intensity) { return invoker.setFilterIntensity(intensity); }

    /**
     * 按类型设置强度
     * @return 是否成功
     */
    public int setIntensityByType(int mType, float intensity){
        return invoker.setIntensityByType(mType, intensity);
    }

	public int setStickerPath(String path){
        return invoker.setStickerPath(path);
    }

    /**
     * 设置美妆
     * @return 是否成功
     */
    public int setFaceMakeUp(String path, float intense, float size){
        return invoker.setFaceMakeUp(path, intense, size);
    }

    public int setFaceMakeUp(String path){
        // The single-argument overload goes to the invoker's second make-up entry point, not to
        // the three-argument one above.
        return invoker.setFaceMakeUp2(path);
    }


    public int setFaceProfile(int type) { return invoker.setFaceProfile(type); }

    /**
     * 设置微调参数
     * @return 是否成功
     */
    public int setReshape(String path, float intensity, float length){
        return invoker.setReshape(path, intensity, length);
    }

    /**
     * 停止播放器
     */
    public void uninitAudioPlayer(){
        invoker.uninitAudioPlayer();
    }

    /**
     * 设置音乐时间
     *
     * @param musicStartTime 音乐起始时间
     * @param musicEndTime   音乐终止时间
     * @return 是否成功
     */
    public int setMusicTime(long musicStartTime, long musicEndTime){
        return invoker.setMusicTime(musicStartTime,musicEndTime);
    }

    /**
     * 设置播放结束回调
     */
    public void setOnPlayEndCallback(IPlayCompletionCallback callback){
        // The callback is handed to native code. It is not kept on the Java side here.
        invoker.nativeSetOnPlayEndCallback(callback);
    }

    /**
     * 是否使用原素材
     */
    public void setOriginalEnable(boolean originalEnable)
    {
        invoker.nativeSetOriginalEnable(originalEnable);
    }

    /**
     * 设置伴奏素材路径
     */
    public void setOriginalPath(String originalPath)
    {
        invoker.nativeSetOriginalPath(originalPath);
    }

    public void setPlayVolume(float volume)
    {
        invoker.nativeSetPlayVolume(volume);
    }

    public void setMusicPitch(int pitch) {
        invoker.nativeSetMusicPitch(pitch);
    }

    public void enableSingScoring(boolean enable)
    {
        // This method and the scoring methods after it do nothing, or return -1 or null, when no
        // invoker exists, so calls made before setup fail quietly.
        if(invoker != null)
            invoker.nativeEnableSingScoring(enable);
    }

    public int setScoringFile(String melFile, String outFile)
    {
        return invoker != null ?  invoker.nativeSetScoringFile(melFile, outFile) : -1;
    }

    public void setSingScoringTranspose(int transpose)
    {
        if(invoker != null)
            invoker.nativeSetSingScoringTranspose(transpose);
    }

    public void seekSingScoring(int timestamp_ms)
    {
        if(invoker != null)
            invoker.nativeSeekSingScoring(timestamp_ms);
    }

    /**
     * The caller supplies the array, and native code fills it in place. Nothing is returned.
     */
    public void getScoreInfo(double[] scoreInfo)
    {
        if(invoker != null)
            invoker.nativeGetScoreInfo(scoreInfo);
    }

    public void enableEffectBGM(boolean on) {
        if (invoker != null) {
            invoker.nativeEnableEffectBGM(on);
        }
    }

    public int[] getMidiDrawingData()
    {
        // Returns null instead of an empty array when there is no invoker, so callers must check
        // for null.
        return  invoker != null ? invoker.nativeGetMidiDrawingData() : null;
    }

    public void setRenderCacheTexture(String cachePath, String lrcPath)
    {
        if(invoker != null) invoker.nativeSetRenderCacheTexture(cachePath, lrcPath);

    }

    public void setRenderCacheString(String melFileName, String sJsonString)
    {
        if(invoker != null)
            invoker.nativeSetRenderCacheString(melFileName, sJsonString);
    }

    public int setPlayLength(long length)
    {
        return invoker.setPlayLength(length);
    }

    public void setEchoPlaybackEnabled(boolean enabled)
    {
        if(invoker != null) {
            invoker.setEchoPlaybackEnabled(enabled);
        }

    }

    public void setEchoPlaybackVolume(float volume)
    {
        invoker.nativeSetEchoPlaybackVolume(volume);
    }

    public void stopEchoPlay()
    {
        invoker.stopEchoPlay();
    }

    public int startEchoPlay()
    {
        return invoker.startEchoPlay();
    }

    public void setAudioReverb(ReverbConfig audioReverb)
    {
        // The leading 1 tells the invoker the string comes from a ReverbConfig. The ReverbParams
        // overload below passes 2 for the same native call.
        invoker.nativeSetAudioReverb(1, audioReverb.getParamsAsString());
    }

    public void setAudioReverb(ReverbParams paramsReverb) {
        invoker.nativeSetAudioReverb(2, paramsReverb.getParamsAsString());
    }

    public void setAudioEq(EqualizerParams paramsEq)
    {
        invoker.nativeSetAudioEq(paramsEq.getParamsAsString());
    }

    public void setAudioEq(int eqType)
    {
        // Converts the preset value into its enum with fromValue and sends that preset's parameter
        // string, the same format the EqualizerParams overload sends.
        invoker.nativeSetAudioEq(EqualizerParams.EqualizerPreset.fromValue(eqType).getParamsAsString());
    }

    public void setEffectBuildChainType(int effectBuildChainType)
    {
        invoker.nativeSetEffectBuildChainType(effectBuildChainType);
    }

    /**
     * Creates the shared encoder early so the later onInitHardEncoder reuses this instance instead
     * of building one while recording starts. Calling it again while an encoder exists has no
     * effect.
     */
    public void initHardEncoderInAdvance() {
        if (encoder == null) {
            encoder = new AvcEncoder();
        }
    }

    @Override
    public Surface onInitHardEncoder(int width, int height, int videoBitrate, int frameRate, boolean shouldRecord) {
        // Reuses an encoder from initHardEncoderInAdvance if one exists. Otherwise it creates one
        // here.
        if (encoder == null) {
            encoder = new AvcEncoder();
        }
        encoder.setEncoderCaller(this);
        Surface s = encoder.initAVCEncoder(width, height, videoBitrate, frameRate, shouldRecord);
        // A non-null input surface means the hardware encoder is ready, and the invoker is told
        // so. On failure, the shared encoder is dropped so the next init starts fresh, the invoker
        // is told hardware encoding is off, and null is returned.
        if (s != null) {
            setHardEncoderStatus(true);
        } else {
            encoder = null;
            s = null;
            setHardEncoderStatus(false);
        }

        return s;
    }

    @Override
    public void onEncoderData(byte[] data, int size, boolean codecConfig) {
        // Raw frame data is dropped when no encoder exists, for example after a failed init or
        // after uninit.
        if (encoder != null) {
            encoder.encode(data, size, codecConfig);
        }
    }

    @Override
    public void onSetCodecConfig(byte[] data) {
        // Forwards the complete codec-config array, using its own length as the size.
        invoker.setCodecConfig(data, data.length);
    }

    @Override
    public void onEncoderData(ByteBuffer data, int type, boolean codecConfig) {

    }

    @Override
    public void onUninitHardEncoder() {
        // Releases the encoder and clears the shared field, so a later onInitHardEncoder builds a
        // new one. Calling this again with no encoder does nothing.
        if (encoder != null) {
            encoder.uninitAVCEncoder();
            encoder = null;
        }
    }

    @Override
    public int onEncoderData(int textureId, int width, int height, boolean endOfStream) {
        // Encodes the texture when an encoder exists. Otherwise it returns 0 without encoding.
        return encoder != null ? encoder.encode(textureId, width, height, endOfStream) : 0;
    }

    public int initMediaCodecSurface(Surface s) {
        return invoker.initMediaCodecSurface(s);
    }


    public int setHardEncoderStatus(boolean hardEncoderStatus) {
        // Called from onInitHardEncoder with the outcome of encoder setup, and also available for
        // callers to set directly.
        return invoker.setHardEncoderStatus(hardEncoderStatus);
    }

    public void resetPerfStats() {
        invoker.resetPerfStats();
    }

    public void pauseSlamAudio(boolean pause) {
        if (invoker != null) {
            invoker.nativePauseSlamAudio(pause);
        }
    }

    public void setPlayAheadTime(long startTimeMs) {
        invoker.setPlayAheadTime(startTimeMs);
    }

    public void setDRCEnable(boolean on) {
        invoker.nativeSetDRCEnable(on);
    }

    public void setOnAudioProcessedListener(OnAudioProcessedListener listener, boolean enablePlayback) {
        // The listener and the playback flag go to native code together.
        invoker.nativeSetOnAudioProcessedListener(listener, enablePlayback);
    }

    public boolean previewDuetVideo() {
        if (invoker != null) {
            // Returns false when there is no invoker, without reaching native code.
            return invoker.nativePreviewDuetVideo();
        }
        return false;
    }

    public void enableUse16BitAlign(boolean set) {
        invoker.enableUse16BitAlign(set);
    }

    public boolean initKaraokeEchoEnv(Context context, int inChannels, boolean isMixed, boolean useOboe, boolean doDsp, DRCParams drcParams) {
        // The sample rate, input buffer size and low-latency frames per buffer are all taken from
        // the device before any native setup happens.
        int sampleRate = AudioEchoHelper.getSampleRate(context);
        int inputBufferSize = AudioEchoHelper.getInputBufferSize(context, sampleRate, inChannels);
        int lowLatencyFramesPerBuffer = AudioEchoHelper.getLowLatencyFramesPerBuffer(context);
        // Without DSP, an input buffer smaller than the device's low-latency buffer is rejected.
        // For example, 192 input frames against 240 low-latency frames with doDsp false returns
        // false, while doDsp true goes ahead at any size.
        if (!doDsp && inputBufferSize < lowLatencyFramesPerBuffer) {
            return false;
        }
        if (invoker != null) {
            // DRCParams are flattened with toArray before the call. The invoker's outcome is not
            // checked, so true is returned whenever the size check passes, even when there is no
            // invoker.
            invoker.initKaraokeEchoEnv(sampleRate, inputBufferSize, lowLatencyFramesPerBuffer, inChannels, isMixed, useOboe, doDsp, DRCParams.toArray(drcParams));
        }
        return true;
    }

    public int setKaraokeRecordMode(int mode) {
        return invoker != null ? invoker.nativeSetKaraokeRecordMode(mode) : -1;
    }

    public void unInitKaraokeEchoEnv() {
        if (invoker != null) {
            invoker.unInitKaraokeEchoEnv();
        }
    }

    public int processTouchEvent(float x, float y) {
        return invoker != null ? invoker.nativeProcessTouchEvent(x, y) : -1;
    }

    public void setTimestampCallback(EffectCallbacks.TimestampCallback timestampCallback) {
        if (invoker != null) {
            invoker.setGetTimestampCallback(timestampCallback);
        }
    }

    /**
     * Holds default encode settings. setEncodeConfig copies these four fields into an array in
     * declaration order.
     */
    public static class EncodeConfig{
        public int recordSoftEncodeCrf = 21;
        public int recordHardEncodeBitrate = 2500;
        public int composeSoftEncodeCrf = 21;
        public int composeHardEncodeBitrate = 2500;
    }

    public void useLargeMattingModel(boolean large) {
        if (invoker != null) {
            invoker.nativeUseLargeMattingModel(large);
        }
    }

    public void initDuet(String video, String audio, float x, float y, float lookup_intensity, boolean last_frame_paused) {
        // Convenience overload that keeps the voice enabled by passing voice_disable as false.
        initDuet(video, audio, x, y, lookup_intensity, last_frame_paused, false);
    }

    public void initDuet(String video, String audio, float x, float y, float lookup_intensity, boolean last_frame_paused, boolean voice_disable) {
        if (invoker != null) {
            invoker.initDuet(video, x, y, lookup_intensity, last_frame_paused, voice_disable);
        }
    }

    public void setPreviewDuetVideoPaused(boolean paused) {
        if (invoker != null) {
            invoker.nativeSetPreviewDuetVideoPaused(paused);
        }
    }

    public void setBeautyFace(int type, String path, float strength_1, float strength_2) {
        Logger2.d(TAG, "setBeautyFace: " + type);
        // type 3 needs its resource file; reset the beauty effect if it is missing
        if (type == 3 && !FileUtils2.checkFileExists(path)) {
            invoker.setBeautyFace(0, "");
            invoker.setBeautyFaceIntensity(0.0f, 0.0f);
        } else {
            invoker.setBeautyFace(type, path);
            invoker.setBeautyFaceIntensity(strength_1, strength_2);
        }
    }

    public void setTextureDeltaListener(TextureTimeListener textureTimeListener) {
        if (invoker != null) {
            // The listener is set through a static method, so it applies to the FaceBeautyInvoker
            // class as a whole rather than to this facade's invoker. The null check only decides
            // whether the call happens.
            FaceBeautyInvoker.setTextureTimeListener(textureTimeListener);
        }
    }

    public int setScoringSources(String melFile, int[] audio_sources) {
        // Returns -1 when no invoker exists, like setScoringFile.
        return invoker != null ?  invoker.nativeSetScoringSources(melFile, audio_sources) : -1;
    }

    public void setOnOpenGLCallback(EffectCallbacks.GlCallback callback) {
        invoker.setOnOpenGLCallback(callback);
    }

    public int shotScreen(String file, int[] mask, EffectCallbacks.ScreenshotCallback screenshotCallback ) {
        // Logs the target file name before forwarding the file, the mask and the callback. The
        // screenshot result is reported through the callback, and the call itself returns the
        // invoker's code.
        Logger2.d(TAG, "shotScreen:: filename = " + file);
        return invoker.shotScreen(file, mask, screenshotCallback);
    }
}
