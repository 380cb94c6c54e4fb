/*
 * Measures the average frame rate while a list scrolls, using a Choreographer frame callback that
 * re-posts itself every frame. tryMonitorFPSByScrollStatus starts timing on a non-zero scroll
 * state and stops it on state 0. stop sends one average to FeedMonitor when at least 30 frame
 * intervals were timed. Once more than ten such reports have been sent,
 * tryMonitorFPSByScrollStatus no longer restarts an idle monitor.
 */
package com.bytedance.android.livesdk.feed.fps;

import android.os.Build;
import android.view.Choreographer;

import com.bytedance.android.livesdk.feed.FeedMonitor;
import com.bytedance.common.utility.Logger;

public class FrameRateMonitor {
    private static class SingletonHolder {
        public static final FrameRateMonitor sInstance = new FrameRateMonitor();
    }
    static final boolean DEBUG = Logger.debug();

    private FrameRateMonitor() {}

    /**
     * Counts non-debug reports sent by reportFps, not dropped frames; tryMonitorFPSByScrollStatus
     * stops restarting once it exceeds 10.
     */
    private int jankCount;
    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override public void doFrame(long frameTimeNanos) {
            if (monitoring) {
                // The first frame only sets the time origin, so frameCount counts the intervals
                // between firstFrameTime and lastFrameTime.
                if (firstFrameTime <= 0) {
                    firstFrameTime = frameTimeNanos;
                } else {
                    frameCount++;
                }
                lastFrameTime = frameTimeNanos;
                try {
                    // Re-posting is needed because Choreographer runs a posted callback only once.
                    Choreographer.getInstance().postFrameCallback(this);
                    if (DEBUG) reportFps(true);
                } catch (Throwable e) {
                    monitoring = false;
                }
            }
        }
    };

    long firstFrameTime, lastFrameTime, frameCount;
    boolean monitoring;

    public void start() {
        if (!monitoring && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Clears the callback and counters left from any earlier run before timing starts
                // again.
                stop();
                monitoring = true;
                Choreographer.getInstance().postFrameCallback(frameCallback);
            } catch (Throwable e) {
                monitoring = false;
            }
        }
    }

    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Choreographer.getInstance().removeFrameCallback(frameCallback);
                if (monitoring) reportFps(false);
            } catch (Throwable e) {
            }
        }
        monitoring = false;
        firstFrameTime = 0;
        lastFrameTime = 0;
        frameCount = 0;
    }

    public static FrameRateMonitor inst() {
        return SingletonHolder.sInstance;
    }

    public void tryMonitorFPSByScrollStatus(int newState) {
        // 0 is the idle scroll state
        if (newState == 0) {
            stop();
        } else if (!monitoring && jankCount > 10) {
            // enough samples have been reported, do not start again
            if (DEBUG) {
            }
        } else {
            start();
        }
    }

    void reportFps(boolean debug) {
        // Debug reports need one interval and real reports need 30, so a short scroll sends
        // nothing to FeedMonitor.
        int needFrameCount = debug ? 1 : 30;
        if (frameCount >= needFrameCount && lastFrameTime > firstFrameTime) {
            // Example: 30 intervals over 500,000,000 ns gives 30 * 1e9 / 5e8 = 60 fps.
            float fps = frameCount * 1000_000_000f / (lastFrameTime - firstFrameTime);
            if (!debug) {
                FeedMonitor.monitorFeedsFps(fps);
                jankCount++;
            }
            if (DEBUG) {
            }
        }
    }
}
