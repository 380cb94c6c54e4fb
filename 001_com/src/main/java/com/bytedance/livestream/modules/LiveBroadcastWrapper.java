/*
 * Concrete wrapper. The producer starts the recorder's capture and encoding, and the consumer
 * opens the native live session through Livestream. A lock shared by every instance allows only
 * one consumer start at a time. A start that finds the lock taken fails at once with
 * ERROR_GET_LOCKED instead of waiting.
 */
package com.bytedance.livestream.modules;

import android.os.Handler;

import com.bytedance.livestream.Livestream;
import com.bytedance.livestream.modules.exception.InitRecorderFailException;
import com.bytedance.livestream.modules.exception.LiveWrapperException;
import com.bytedance.livestream.modules.exception.StartLiveException;
import com.bytedance.livestream.modules.video.camera.preview.BytedanceLivePreviewScheduler;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 对外的服务接口
 */
public class LiveBroadcastWrapper extends AbsLiveBroadcastWrapper {

    /**
     * Static, so it is shared across all instances of this class.
     */
    private static Lock mInitLock = new ReentrantLock();

    protected Handler mTimeHandler = null;

    protected int latency = -1;

    public LiveBroadcastWrapper(Handler mTimeHandler, LiveStateCallback mCallback) {
        super(mCallback);
        this.latency = -1;
        this.mTimeHandler = mTimeHandler;
    }

    public void initLiveResource(BytedanceLivePreviewScheduler mPreviewScheduler) throws LiveWrapperException {
        // Same steps as the base version: get a recorder from the factory, initialize its
        // metadata, then its processor, throwing if that fails.
        mRecorderInterface = LiveRecorderFactory.getInstance().getRecorderService(mPreviewScheduler);
        mRecorderInterface.initMetaData();
        boolean isVideoInited = mRecorderInterface.initMediaRecorderProcessor();
        if (!isVideoInited) {
            throw new InitRecorderFailException();
        }
    }

    @Override
    protected int startConsumer(String path, int videoWidth, int videoHeight, int fps, int sampleRate,
                                int videoBitrate, boolean videoCodecStarted, boolean hasAudioData) {
        int ret = -1;
        // tryLock does not block, so a concurrent start returns -101 at once, which the base class
        // reports through onInitFailed.
        boolean isLocked = mInitLock.tryLock();
        if (isLocked) {
            try {
                // The native return value is passed through, so its negative codes reach the
                // caller's error mapping unchanged.
                ret = Livestream.getInstance().startLive(
                        path, videoWidth, videoHeight, fps, videoBitrate, sampleRate, audioChannels,
                        audioBitRate, videoCodecStarted,hasAudioData);
            } catch (Exception e) {
                e.printStackTrace();
                // -102, reported by the base class as an initialization failure.
                ret = ERROR_STARTING_CONSUMER;
            } finally {
                // Unlocking in finally keeps an exception from leaving the lock held for every
                // later start.
                mInitLock.unlock();
            }
        } else {
            ret = ERROR_GET_LOCKED;
        }

        return ret;
    }

    @Override
    protected boolean startProducer(int videoWidth, int videoHeight, int fps, int videoBitrate, boolean useHardWareEncode)
            throws StartLiveException {
        if (mRecorderInterface != null) {
            // The recorder takes bitrate before fps, unlike this method's parameter order.
            return mRecorderInterface.start(videoWidth, videoHeight, videoBitrate, fps, useHardWareEncode);
        }else {
            // Without a recorder, false is passed on as videoCodecStarted.
            return false;
        }
    }


    @Override
    public void destroyLiveResource() {
        super.destroyLiveResource();
    }
}
