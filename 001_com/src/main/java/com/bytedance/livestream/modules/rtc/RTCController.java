/*
 * Fronts a real-time communication session by holding one media engine and one signaling
 * interface, each built by its factory, plus the preview scheduler that feeds captured frames.
 * init must run first: it creates and initializes the engine, and only when that returns a
 * non-negative code does it set up signaling with the callback. Media calls forward to mEngine and
 * mostly return ERROR_TYPE_ENGINE_NOT_INITED when it is null, while signaling calls do nothing
 * when mSignalInterface is null. The scheduler, set through setScheduler or switchInteractiveComm,
 * is moved between push encoding and RTC encoding using the texture mode flag.
 */
package com.bytedance.livestream.modules.rtc;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;

import com.bytedance.livestream.modules.rtc.engine.CustomizedVideoCompositingLayout;
import com.bytedance.livestream.modules.rtc.engine.PublisherConfig;
import com.bytedance.livestream.modules.rtc.engine.RTCEngineEventHandler;
import com.bytedance.livestream.modules.rtc.engine.RTCEngineFactory;
import com.bytedance.livestream.modules.rtc.engine.RTCEngineImplType;
import com.bytedance.livestream.modules.rtc.engine.VideoCanvasWrapper;
import com.bytedance.livestream.modules.rtc.engine.interfaces.Engine;
import com.bytedance.livestream.modules.rtc.engine.interfaces.TextureListener;
import com.bytedance.livestream.modules.rtc.signaling.SignalFactory;
import com.bytedance.livestream.modules.rtc.signaling.SignalImplType;
import com.bytedance.livestream.modules.rtc.signaling.interfaces.ISignalInterface;
import com.bytedance.livestream.modules.rtc.signaling.model.MessageModel;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewScheduler;

public class RTCController {
    private static final String TAG = "RTCController";

    /**
     * Returned by the engine-forwarding methods when init has not created an engine.
     */
    private static final int ERROR_TYPE_ENGINE_NOT_INITED = -1001;
    /**
     * Value returned by switchCamera.
     */
    private static final int ERROR_TYPE_SCHEDULER_NOT_INITED = -3001;

    private Engine mEngine;
    private ISignalInterface mSignalInterface;
    BytedanceLivePreviewScheduler mScheduler;
    /**
     * Changed only by setRTCMode; the texMode given to init goes to the engine and does not update
     * this flag.
     */
    boolean mTexMode = true;

    public int init(Context context, RTCEngineImplType RTCEngineType, RTCEngineEventHandler handler,
                    int appId, int areaCode, boolean texMode, SignalImplType signalType, ISignalInterface.ICallBack callback) {
        // A negative engine code skips signaling setup and is returned as is; otherwise the
        // signaling code is returned.
        int errorCode = initEngine(context, RTCEngineType, handler, appId, areaCode, texMode);
        if(errorCode >= 0) {
            errorCode = initSignal(context, signalType, callback);
        }
        return errorCode;
    }

    private int initEngine(Context context, RTCEngineImplType RTCEngineType, RTCEngineEventHandler handler, int appId, int areaCode, boolean texMode){
        int errorCode = 0;
        // Runs once per controller: when mEngine is already set, creation, initialization and
        // handler registration are all skipped and 0 is returned.
        if (mEngine == null) {
            // 创建RTC引擎
            mEngine = RTCEngineFactory.getInstance().getRTCEngine(RTCEngineType);
            // 初始化RTC引擎
            errorCode = mEngine.initEngine(context, appId, areaCode, texMode);
            // Negative codes mean failure; the handler is registered only on success, but mEngine
            // keeps the created engine in either case.
            if(errorCode >= 0) {
                //初始化事件引擎
                mEngine.addEventHandler(handler);
            }
        }
        return errorCode;
    }

    public int initSignal(Context context, SignalImplType signalType, ISignalInterface.ICallBack callback) {
        int errorCode = 0;
        // Same once-only rule as initEngine: a second call returns 0 and leaves the earlier
        // callback in place.
        if (mSignalInterface == null) {
            mSignalInterface = SignalFactory.getInstance().getSignalImpl(signalType);
            errorCode = mSignalInterface.init(context,"");
            // The callback is installed only when init succeeds; sigCallbackSet can replace it
            // later.
            if(errorCode >= 0) {
                mSignalInterface.callbackSet(callback);
            }
        }
        return errorCode;
    }

    /*
 * 基于texture 的 rtc 接口
 * */
    public boolean isTexSupported() {
        // False when no engine exists, which isSurfaceReady treats as ready.
        return mEngine != null ? mEngine.isTexSupported() : false;
    }

    public Surface createSurface(TextureListener listener) {
        return mEngine != null ? mEngine.createSurface(listener) : null;
    }

    public void destroyTexture() {
        if (mEngine != null) {
            mEngine.destroyTexture();
        }
    }

    /**
     * A null scheduler is ignored and the previous one kept; otherwise the RTC surface is handed
     * to the new scheduler.
     */
    public void setScheduler(BytedanceLivePreviewScheduler scheduler, Surface RTCSurface) {
        if (scheduler != null) {
            mScheduler = scheduler;
            mScheduler.setRTCSurface(RTCSurface);
        }
    }

    public BytedanceLivePreviewScheduler getScheduler() {
        return mScheduler;
    }

    /**
     * Without texture support no surface is needed; with it, a scheduler must be set and must
     * report ready.
     */
    public boolean isSurfaceReady() {
        return !isTexSupported() ||
                (null != mScheduler && mScheduler.isReady());
    }

    public void setRTCMode(boolean texMode) {
        mTexMode = texMode;
    }

    /**
     * Unlike setScheduler, this stores the argument even when null, which turns later scheduler
     * calls such as switchCamera into no-ops.
     */
    public void switchInteractiveComm(BytedanceLivePreviewScheduler scheduler, boolean isConnected) {
        mScheduler = scheduler;
        if (mScheduler != null) {
            // On connect, push encoding stops before RTC encoding starts; on disconnect only
            // startRTC runs, with false, and push encoding is not restarted here.
            if (isConnected) {
                // 互动连麦时，停掉推流编码
                mScheduler.stopEncoding();
                // 采集进行rtc编码
                mScheduler.startRTC(isConnected, mTexMode);
            } else {
                // 采集停止进行rtc编码
                mScheduler.startRTC(isConnected, mTexMode);
            }
        }
    }

    public int setVideoCompositingLayout(CustomizedVideoCompositingLayout layout) {
        // The forwarding methods of this form return the engine's own result, or -1001 when init
        // has not created the engine.
        return mEngine != null ? mEngine.setVideoCompositingLayout(layout) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int clearVideoCompositingLayout() {
        return mEngine != null ? mEngine.clearVideoCompositingLayout() : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public void setupRemoteVideo(VideoCanvasWrapper video) {
        if (mEngine != null) {
            mEngine.setupRemoteVideo(video);
        }
    }

    public SurfaceView CreateRendererView(Context context) {
        return mEngine != null ? mEngine.CreateRendererView(context) : null;
    }

    public int configPublisher(PublisherConfig config) {
        return mEngine != null ? mEngine.configPublisher(config) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    /*
     * 加入 RTCEngine 频道
     * */
    public int joinChannel(String rtcToken, String channelId, String optionalInfo, int optionalUid) {
        return mEngine != null ? mEngine.joinChannel(rtcToken, channelId, optionalInfo, optionalUid) : ERROR_TYPE_ENGINE_NOT_INITED;
    }



    public int disableVideo() {
        return mEngine != null ? mEngine.disableVideo() : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int enableVideo() {
        return mEngine != null ? mEngine.enableVideo() : ERROR_TYPE_ENGINE_NOT_INITED;
    }



    public int enableAudioVolumeIndication(int interval, int smooth) {
        return mEngine != null ? mEngine.enableAudioVolumeIndication(interval, smooth) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteLocalAudioStream(boolean muted) {
        return mEngine != null ? mEngine.muteLocalAudioStream(muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteLocalVideoStream(boolean muted) {
        return mEngine != null ? mEngine.muteLocalVideoStream(muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return mEngine != null ? mEngine.muteAllRemoteAudioStreams(muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return mEngine != null ? mEngine.muteAllRemoteVideoStreams(muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return mEngine != null ? mEngine.muteRemoteAudioStream(uid, muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return mEngine != null ? mEngine.muteRemoteVideoStream(uid, muted) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return mEngine != null ? mEngine.setRemoteVideoStreamType(uid, streamType) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    /**
     * Switches camera facing through the scheduler; nothing happens when no scheduler is set.
     */
    public int switchCamera() {
        if (mScheduler != null) {
            mScheduler.switchCameraFacing();
        }
        return ERROR_TYPE_SCHEDULER_NOT_INITED;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        if (mEngine != null) {
            mEngine.setEnableSpeakerphone(enabled);
        }
        return ERROR_TYPE_ENGINE_NOT_INITED;
    }

    /**
     * A handler added before init is dropped, since there is no engine yet to hold it.
     */
    public void addEventHandler(RTCEngineEventHandler handler) {
        if (mEngine != null) {
            mEngine.addEventHandler(handler);
        }
    }
    public void removeEventHandler(RTCEngineEventHandler handler) {
        if (mEngine != null) {
            mEngine.removeEventHandler(handler);
        }
    }

    public int leaveChannel(String channelId) {
        return mEngine != null ? mEngine.leaveChannel(channelId) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int preview(boolean start, SurfaceView surfaceView, int uid) {
        if (mEngine != null) {
            mEngine.preview(start, surfaceView, uid);
        }
        return ERROR_TYPE_ENGINE_NOT_INITED;
    }

    /**
     * mEngine is not cleared after destroy, so a later init call skips engine creation on this
     * controller.
     */
    public void destroyEngine() {
        if (mEngine != null) {
            mEngine.destroy();
        }
    }
    public int setParameters(String parameters) {
        if (mEngine != null) {
            mEngine.setParameters(parameters);
        }
        return ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int setLogFile(String filePath) {
        return mEngine != null ? mEngine.setLogFile(filePath) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    public int setLogFilter(int filter) {
        return mEngine != null ? mEngine.setLogFilter(filter) : ERROR_TYPE_ENGINE_NOT_INITED;
    }

    /**
     * Replaces the callback set by initSignal; ignored before signaling exists.
     */
    public void sigCallbackSet(ISignalInterface.ICallBack callback) {
        if (mSignalInterface != null) {
            mSignalInterface.callbackSet(callback);
        }
    }

    public void sigLogin2(String token, String channelId, String uid, int retry_times, String retry_params, int version, int encry) {
        if (mSignalInterface != null) {
            mSignalInterface.login2(token, channelId, uid, retry_times, retry_params, version, encry);
        }
    }

    public void sigChannelJoin(String channelId) {
        if (mSignalInterface != null) {
            mSignalInterface.channelJoin(channelId);
        }
    }

    public void OnRTCMessageReceive(String msg) {
        if (mSignalInterface != null) {
            mSignalInterface.OnRTCMessageReceive(msg);
        }
    }

    /**
     * Builds a message from from_id and from_uid with both target ids "0", priority 1 and version
     * "1", and sends it on the channel named by uid through sigMessageChannelSend.
     */
    public void sigEnterBackgroundMessageChannelSend(String from_id, String from_uid, String uid) {
        MessageModel messageModel = new MessageModel.Builder()
                .setType(100101)
                .setSendId(from_id)
                .setSendUId(from_uid)
                .setTargetId(String.valueOf(0))
                .setTargetUId(String.valueOf(0))
                .setExtras(null)
                .setPriority(1)
                .setVer(String.valueOf(1))
                .create();

        sigMessageChannelSend(uid, messageModel);
    }

    /**
     * Identical to the background message except for its type value.
     */
    public void sigEnterForegroundMessageChannelSend(String from_id, String from_uid, String uid) {
        MessageModel messageModel = new MessageModel.Builder()
                .setType(100102)
                .setSendId(from_id)
                .setSendUId(from_uid)
                .setTargetId(String.valueOf(0))
                .setTargetUId(String.valueOf(0))
                .setExtras(null)
                .setPriority(1)
                .setVer(String.valueOf(1))
                .create();

        sigMessageChannelSend(uid, messageModel);
    }

    public void sigMessageInstantSend(String channelId, MessageModel messageModel) {
        if (mSignalInterface != null) {
            mSignalInterface.messageInstantSend(channelId, messageModel);
        }
    }

    /**
     * Used by the background and foreground helpers; like the other signaling calls it does
     * nothing before initSignal.
     */
    public void sigMessageChannelSend(String channelId, MessageModel messageModel) {
        if (mSignalInterface != null) {
            mSignalInterface.messageChannelSend(channelId, messageModel);
        }
    }

    public void sigChannelLeave(String channelId) {
        if (mSignalInterface != null) {
            mSignalInterface.channelLeave(channelId);
        }
    }

    public void sigLogout() {
        if (mSignalInterface != null) {
            mSignalInterface.logout();
        }
    }

    public void sigDbg(String cmd, String value) {
        if (mSignalInterface != null) {
            mSignalInterface.dbg(cmd, value);
        }
    }

    /**
     * These older string-based overloads forward unchanged to the matching ISignalInterface
     * methods and share the same null check.
     */
    @Deprecated
    public void sigMessageInstantSend(String channelId, int channelType, String userId, String msg) {
        if (mSignalInterface != null) {
            mSignalInterface.messageInstantSend(channelId, channelType, userId, msg);
        }
    }

    @Deprecated
    public void sigMessageChannelSend(String channelId, String userId, String msg) {
        if (mSignalInterface != null) {
            mSignalInterface.messageChannelSend(channelId, userId, msg);
        }
    }

    @Deprecated
    public void sigChannelInviteEnd(String channelId, String userId, int callReqId) {
        if (mSignalInterface != null) {
            mSignalInterface.channelInviteEnd(channelId, userId, callReqId);
        }
    }

    @Deprecated
    public void sigChannelInviteUser(String channelId, String userId, int callReqId) {
        if (mSignalInterface != null) {
            mSignalInterface.channelInviteUser(channelId, userId, callReqId);
        }
    }

    @Deprecated
    public void sigChannelInviteAccept(String channelId, String userId, int callReqId) {
        if (mSignalInterface != null) {
            mSignalInterface.channelInviteAccept(channelId, userId, callReqId);
        }
    }
}
