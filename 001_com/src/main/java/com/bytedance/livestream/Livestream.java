/*
 * Singleton bridge between the Java layer and native streaming code. startLive and stopLive call
 * the native start and stop methods while holding this instance's monitor. Native code calls back
 * into publishTimeOutFromNative and statisticsCallbackFromNative, which forward to the one
 * registered LiveStateCallback if one is set. connectSuccess records a wall-clock timestamp, and
 * getAudioRecorder creates its preprocessor on first request.
 */
package com.bytedance.livestream;

import com.bytedance.livestream.modules.AbsLiveBroadcastWrapper;
import com.bytedance.livestream.modules.audio.AudioPreProcessor;
import com.bytedance.livestream.modules.audio.AudioPreProcessorImpl;

public class Livestream {

    private static Livestream instance = new Livestream();
    /**
     * Wall-clock milliseconds of the most recent successful connection, written by connectSuccess.
     */
    private long connectSuccessTimeMills;
    /**
     * Only one callback is held, so each call to setLiveStateCallback replaces the previous one.
     */
    AbsLiveBroadcastWrapper.LiveStateCallback recordingWrapperStateCallback;

    private Livestream() {
    }

    private AudioPreProcessor audioRecorder;


    public static Livestream getInstance(){
        return instance;
    }

    public int startLive(String path, int videoWidth, int videoHeight, int fps, int sampleRate,
                         int videoBitrate, int channels, int audioBitRate, boolean videoCodecStarted,
                         boolean hasAudioData) {

        int ret;
        // Locking the same monitor as stopLive keeps a native start and a native stop from running
        // at the same time.
        synchronized (Livestream.this){
            ret = startCommonVideoRecord(path, videoWidth, videoHeight, fps, sampleRate,
                    videoBitrate, channels, audioBitRate, videoCodecStarted,hasAudioData);
        }
        return ret;
    }

    public void stopLive(){
        synchronized (Livestream.this){
            stopRecord();
        }
    }


    public void setLiveStateCallback(AbsLiveBroadcastWrapper.LiveStateCallback callback){
        recordingWrapperStateCallback = callback;
    }

    /**
     * for native to call back
     */
    public void publishTimeOutFromNative(int repeatCount){
        if(recordingWrapperStateCallback != null){
            // Nothing happens when no callback is registered.
            recordingWrapperStateCallback.onPublishTimeOut(repeatCount);
        }

    }

    public void connectSuccess(){
        connectSuccessTimeMills = System.currentTimeMillis();
    }

    /**
     * statistics of the current recording state, reported by native code
     */
    public void statisticsCallbackFromNative(int type, int errorType, float audio_bitrate, float bitrate, float fts,
                                             float spd, int w, int h, int total) {
        if(recordingWrapperStateCallback != null){
            // spd fills the callback's first argument and bitrate its fourth, while type,
            // errorType and fts are not forwarded.
            recordingWrapperStateCallback.statisticsCallback(spd, w, h, bitrate, total, audio_bitrate);
        }
    }


    public native int startCommonVideoRecord(String path, int videoWidth, int videoHeight, int fps, int sampleRate,
                                             int videoBitrate, int channels, int audioBitRate,boolean videoCodecStarted,
                                             boolean hasAudioData);

    public native void stopRecord();


    public AudioPreProcessor getAudioRecorder(){
        // Created on the first call, and the same object is returned afterwards.
        if (audioRecorder==null){
            audioRecorder = new AudioPreProcessorImpl();
        }
        return audioRecorder;
    }
}
