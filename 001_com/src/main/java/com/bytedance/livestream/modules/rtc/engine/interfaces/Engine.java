/*
 * Declares the full contract of an RTC engine that RTCEngineFactory hands out. It covers setup and
 * channel membership, local and remote audio and video muting, audio mixing and frame parameters,
 * render views and textures, an external video source, event handler registration, data streams,
 * logging, encryption, echo and last-mile tests, recording and publishing. No behaviour lives
 * here; every result and every call order comes from the implementing class, so a change to a
 * signature must be made in each implementation.
 */
package com.bytedance.livestream.modules.rtc.engine.interfaces;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceView;

import com.bytedance.livestream.modules.rtc.engine.CustomizedVideoCompositingLayout;
import com.bytedance.livestream.modules.rtc.engine.PublisherConfig;
import com.bytedance.livestream.modules.rtc.engine.RTCEngineEventHandler;
import com.bytedance.livestream.modules.rtc.engine.VideoCanvasWrapper;

public interface Engine {

    /**
     * Takes an Android Context plus an int id, an int encryption mode and a boolean server-mode
     * flag.
     */
    int initEngine(Context context, int openid, int encryptionMode, boolean serverMode);

    int joinChannel(String key, String channel, String extra, int uid);

    String getSdkVersion();

    /**
     * Turns an int code into readable text, which lets callers report the int values returned by
     * the other methods.
     */
    String getErrorDescription(int code);

    int enableWebSdkInteroperability(boolean enabled);

    SurfaceView CreateRendererView(Context context);

    int setChannelProfile(int profile);
    int setEnableSpeakerphone(boolean enabled);
    int adjustRecordingSignalVolume(int volume);
    int adjustPlaybackSignalVolume(int volume);
    /**
     * Registers one observer that implements IAudioFrameObserverInterface.
     */
    int registerAudioFrameObserver(IAudioFrameObserverInterface implementObserver);
    /**
     * Takes the path of the file to mix, two boolean flags and an int cycle count.
     */
    int startAudioMixing(String filePath, boolean loopbak, boolean replace, int cycle);
    int getAudioMixingDuration();
    int getAudioMixingCurrentPosition();
    int useExternalAudioDevice();
    int pauseAudioMixing();

    // enable/disable audio module
    int enableAudio();
    int disableAudio();
    /**
     * Three independent flags: on or off, texture input or not, and push mode or not.
     */
    void setExternalVideoSource(boolean enabled, boolean useTexture, boolean pushMode);
    int stopAudioMixing();
    int resumeAudioMixing();
    /**
     * Playback and recording frame parameters take the same four ints, while the mixed variant
     * takes only the sample rate and the samples per call.
     */
    int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall);
    int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall);
    int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall);

    int getRecommendedEncoderType();
    long getNativeHandle();
    /**
     * Paired with removeEventHandler; pass the same RTCEngineEventHandler object to both so that
     * it can be removed.
     */
    void addEventHandler(RTCEngineEventHandler eventer);
    void removeEventHandler(RTCEngineEventHandler eventer);

    int setVideoCompositingLayout(CustomizedVideoCompositingLayout videoCompositingLayout);
    /**
     * Takes an on/off flag, the SurfaceView to render into and the uid whose video is shown.
     */
    void preview(boolean enabled, SurfaceView view, int uid);
    void switchView(int src, int dest);

    /**
     * Local and remote video are each bound through a VideoCanvasWrapper.
     */
    int setupLocalVideo(VideoCanvasWrapper renderer);
    int setupRemoteVideo(VideoCanvasWrapper renderer);

    int switchCamera();
    int setVideoQualityParameters(boolean b);
    int muteLocalVideoStream(boolean mute);
    int muteLocalAudioStream(boolean mute);
    int muteAllRemoteAudioStreams(boolean mute);
    int muteRemoteAudioStream(int uid, boolean mute);
    int muteAllRemoteVideoStreams(boolean mute);
    int muteRemoteVideoStream(int uid, boolean mute);

    int setVideoProfile(int profile, boolean b);
    /**
     * joinChannel takes a key, a channel, extra data and a uid, but leaving needs only the channel
     * name.
     */
    int leaveChannel(String channelName);
    int clearVideoCompositingLayout();

    int setRemoteVideoStreamType(int uid, int streamType);
    int setRemoteRenderMode(int uid, int mode);
    int setClientRole(int role, String authority);
    int startPlayingStream(String url);
    int stopPlayingStream();
    int startPreview();
    int stopPreview();
    int disableLastmileTest();
    int enableLastmileTest();
    int renewChannelKey(String channelName);
    int setLocalRenderMode(int mode);

    int startEchoTest();
    String getCallId();
    int rate(String callId, int rating, String description);
    int complain(String callId, String description);
    int stopEchoTest();

    void monitorConnectionEvent(boolean enabled);
    /**
     * Headset, Bluetooth headset and prefer-headset monitoring are marked deprecated;
     * monitorConnectionEvent is the only monitor here that is not.
     */
    @Deprecated
    void monitorHeadsetEvent(boolean enabled);
    @Deprecated
    void monitorBluetoothHeadsetEvent(boolean enabled);
    @Deprecated
    void setPreferHeadset(boolean enabled);

    int setParameters(String parameters);
    /**
     * createSurface returns a Surface and createTexture returns a SurfaceTexture of the given
     * size; both report through a TextureListener, and destroyTexture takes no argument.
     */
    Surface createSurface(TextureListener listener);
    SurfaceTexture createTexture(int width, int height, TextureListener listener);
    void destroyTexture();
    int enableInEarMonitoring(boolean enabled);
    /**
     * Sends a raw byte array on the stream with the given int id; createDataStream takes
     * independent reliable and ordered flags and returns an int.
     */
    int sendStreamMessage(int streamId, byte[] message);
    int createDataStream(boolean reliable, boolean ordered);
    int setLogFilter(int filter);
    int setLogFile(String filePath);

    int disableVideo();
    int enableVideo();

    boolean isSpeakerphoneEnabled();
    int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);
    int setEncryptionSecret(String secret);
    int setEncryptionMode(String mode);
    int setAudioMixingPosition(int pos);
    int setSpeakerphoneVolume(int volume);
    boolean isTexSupported();
    boolean isTextureEncodeSupported();
    /**
     * Takes no arguments and returns nothing, so callers get no status back from teardown.
     */
    void destroy();
    boolean enableHighPerfWifiMode(boolean enabled);
    int enableLocalVideo(boolean enabled);

    int refreshRecordingServiceStatus();

    /**
     * Gives access to a separate IAudioEffectManagerInterface object for sound effects.
     */
    IAudioEffectManagerInterface getAudioEffectManager();

    int enableAudioVolumeIndication(int interval, int smooth);

    int startAudioRecording(String msg);
    int stopAudioRecording();
    int configPublisher(PublisherConfig config);

    /**
     * Starting and stopping the recording service both take the recording configuration as a
     * string.
     */
    int startRecordingService(String recordingConfig);
    int stopRecordingService(String recordingConfig);

    int setHighQualityAudioParameters(boolean fullband, boolean stereo, boolean fullBitrate);

    /**
     * Takes a key and a second string, and returns a string.
     */
    String getParameter(String key, String s);

    int enableDualStreamMode(boolean hasVideo);

    String getMediaEngineVersion();

    int adjustAudioMixingVolume(int volume);

    int enableAudioQualityIndication(boolean enabled);
}
