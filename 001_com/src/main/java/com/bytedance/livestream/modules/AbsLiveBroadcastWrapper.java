/*
 * Base class that drives a broadcast. initLiveResource gets a recorder from LiveRecorderFactory
 * and initializes it. startVideoLive then, on a new thread, starts the subclass producer and
 * consumer and turns the outcome into LiveStateCallback events. destroyLiveResource stops and
 * releases the recorder. The callback passed to the constructor is also registered on the
 * Livestream singleton, so native timeouts and statistics reach the same listener.
 */
package com.bytedance.livestream.modules;

import android.content.res.AssetManager;

import com.bytedance.livestream.Livestream;
import com.bytedance.livestream.modules.exception.CameraParamSettingException;
import com.bytedance.livestream.modules.exception.InitRecorderFailException;
import com.bytedance.livestream.modules.exception.LiveWrapperException;
import com.bytedance.livestream.modules.exception.StartLiveException;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewScheduler;
import com.bytedance.livestream.modules.video.camera.preview.PreviewFilterType;

public abstract class AbsLiveBroadcastWrapper{

    public static final int audioChannels = 2; //audio channels
    public static final int audioSampleRate = 44100;//audio sample rate
    public static final int audioBitRate = 64000;//audio bit rate
    public static final int audioBitsDepth = 16;//audio bit depth

    /**
     * All three codes are below -100, which startVideoLive treats as an initialization failure
     * rather than a connection failure.
     */
    public static final int ERROR_GET_LOCKED = -101;//error when getting lock
    public static final int ERROR_STARTING_CONSUMER = -102;//error when starting consumer
    public static final int ERROR_STARTING_CONSUMER_THREAD = -103;//error when starting consuming thread

    /**
     * control the recording process
     */
    protected LiveRecorderInterfaces mRecorderInterface = null;

    protected LiveStateCallback mLiveStateCallback = null;

    /**
     * Used as the fallback value whenever no recorder has been created.
     */
    protected static int SAMPLE_RATE_IN_HZ = audioSampleRate;

    public AbsLiveBroadcastWrapper(){

    }

    public AbsLiveBroadcastWrapper(LiveStateCallback mCallback) {
        mLiveStateCallback = mCallback;
        // Registers the callback with the singleton so that callbacks raised by native code reach
        // this listener too.
        Livestream.getInstance().setLiveStateCallback(mCallback);
    }

    public void initLiveResource(BytedanceLivePreviewScheduler mPreviewScheduler) throws LiveWrapperException {
        mRecorderInterface = LiveRecorderFactory.getInstance().getRecorderService(mPreviewScheduler);
        // Metadata is initialized before the processor. On failure the exception is thrown, but
        // mRecorderInterface stays assigned.
        mRecorderInterface.initMetaData();
        boolean isVideoInited = mRecorderInterface.initMediaRecorderProcessor();
        if (!isVideoInited) {
            throw new InitRecorderFailException();
        }
    }

    //使用完毕后，将其销毁
    public void destroyLiveResource() {
        // The monitor, the null check and the reset to null make repeated or concurrent calls
        // release the recorder only once. Later calls do nothing.
        synchronized (AbsLiveBroadcastWrapper.this) {
            if (mRecorderInterface != null) {
                mRecorderInterface.stop();
                mRecorderInterface.destoryMediaRecorderProcessor();
                mRecorderInterface = null;
            }
        }
    }

    /**
     * @param path              输出地址
     * @param videoWidth        视频的宽度
     * @param videoHeight       视频的高度
     * @param fps               帧率
     * @param videoBitrate      比特率
     * @param useHardWareEncode 是否使用硬件编码
     */
    public void startVideoLive(final String path, final int videoWidth, final int videoHeight, final int fps, final int sampleRate,
                               final int videoBitrate, final boolean useHardWareEncode, final boolean hasAudioData) {
        // Each call starts its own thread, so every callback below fires on that background thread
        // and not on the caller's.
        new Thread() {
            public void run() {
                try {
                    // The producer runs first, and its result tells the consumer whether the video
                    // codec is running.
                    boolean videoCodecStarted = startProducer(videoWidth, videoHeight, fps, videoBitrate, useHardWareEncode);
                    int errorStatus = startConsumer(path, videoWidth, videoHeight, fps, sampleRate, videoBitrate,videoCodecStarted, hasAudioData);
                    if(errorStatus < 0){
                        destroyLiveResource();
                        if(mLiveStateCallback!=null){
                            // For example, ERROR_GET_LOCKED (-101) leads to onInitFailed, while -1
                            // leads to onConnectRTMPServerFailed.
                            if(errorStatus < -100){
                                mLiveStateCallback.onInitFailed();
                            }else{
                                mLiveStateCallback.onConnectRTMPServerFailed();
                            }
                        }
                    }else{
                        Livestream.getInstance().connectSuccess();
                        if(mLiveStateCallback != null){
                            mLiveStateCallback.onConnectRTMPServerSuccessed();
                        }
                    }
                } catch (StartLiveException e) {
                    // Only startProducer declares this exception. Resources are released before
                    // the listener is notified.
                    destroyLiveResource();
                    if(mLiveStateCallback!=null){
                        mLiveStateCallback.onStartLiveException(e);
                    }
                }
            }
        }.start();
    }

    //完全停止推流
    public void stopLive() {
        // Java-side resources are released first, then the native session is stopped.
        destroyLiveResource();
        Livestream.getInstance().stopLive();
    }

    protected abstract boolean startProducer(int videoWidth, int videoHeight, int fps, int videoBitrate,
                                          boolean useHardWareEncode) throws StartLiveException;

    protected abstract int startConsumer(String path, int videoWidth, int videoHeight, int fps, int sampleRate,
                                         int videoBitrate, boolean videoCodecStarted, boolean hasAudioData);

    public void switchCamera() throws CameraParamSettingException {

    }

    public void switchPreviewFilter(AssetManager manager, PreviewFilterType type) {
        // Ignored when initLiveResource has not run or the recorder has been destroyed.
        if (mRecorderInterface != null) {
            mRecorderInterface.switchPreviewFilter(manager,type);
        }
    }

    /**
     * Only this wrapper's field changes, while the Livestream singleton keeps the callback given
     * to the constructor.
     */
    public void setLiveStateCallback(LiveStateCallback mCallback) {
        mLiveStateCallback = mCallback;
    }

    public interface LiveStateCallback {
        /**
         * 推流初始化失败，回调的时候，表示初始化资源失败
         */
        void onInitFailed();

        /**
         * 连接rtmp服务器成功
         */
        void onConnectRTMPServerSuccessed();

        /**
         * 连接rtmp服务器失败
         */
        void onConnectRTMPServerFailed();

        /**
         * 推流超时,超时多少次
         */
        void onPublishTimeOut(int count);

        void onStartLiveException(StartLiveException exception);

        void statisticsCallback(float bitrate, int w, int h, float fts, int totals,float audioBitrate);
    }

    public int getRecordSampleRate(){
        if(mRecorderInterface != null){
            return mRecorderInterface.getSampleRate();
        }else{
            // With no recorder, returns 44100.
            return SAMPLE_RATE_IN_HZ;
        }
    }

    public int getAudioBufferSize(){
        if(mRecorderInterface != null){
            return mRecorderInterface.getAudioBufferSize();
        }else{
            // With no recorder, returns the same 44100 used as the sample-rate fallback.
            return SAMPLE_RATE_IN_HZ;
        }
    }

}
