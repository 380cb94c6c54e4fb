/*
 * Wraps an IMediaPlayer so playback commands run on one dedicated HandlerThread. Each overridden
 * command is posted to that thread's looper and returns at once, and the wrapped player then runs
 * the commands one at a time in the order they were posted. Methods not overridden here go through
 * the wrapper on the caller's thread.
 */
package com.ss.android.ugc.live.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.PlayOptions;

class ThreadedMediaPlayer extends IMediaPlayer.MediaPlayerWrapper {

    /**
     * The initializer points at the main looper; the constructor then replaces it with a handler
     * on the worker looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    ThreadedMediaPlayer(IMediaPlayer player) {
        super(player);
        startWorkerThread("ThreadPlayer");
    }

    private void startWorkerThread(String name) {
        HandlerThread workerThread = new HandlerThread(name) {
            @Override
            protected void onLooperPrepared() {

            }
        };

        // The name "ThreadPlayer" has neither default prefix, so ThreadStarter keeps it.
        ThreadStarter.startNamedThread(workerThread);
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is never built on a null looper.
        handler = new Handler(workerThread.getLooper());
    }

    @Override
    public void prepare(IPlayable playable, PlayOptions options) {
        handler.post(() -> ThreadedMediaPlayer.super.prepare(playable, options));
    }

    @Override
    public void resume(IPlayable playable, PlayOptions options) {
        handler.post(() -> ThreadedMediaPlayer.super.resume(playable, options));
    }

    @Override
    public void pause() {
        handler.post(() -> ThreadedMediaPlayer.super.pause());
    }

    @Override
    public void release() {
        handler.post(() -> ThreadedMediaPlayer.super.release());
    }

    @Override
    public void start() {
        handler.post(() -> ThreadedMediaPlayer.super.start());
    }

    @Override
    public void stop() {
        handler.post(() -> ThreadedMediaPlayer.super.stop());
    }

    @Override
    public void seekToPlay(int msec) {
        handler.post(() -> ThreadedMediaPlayer.super.seekToPlay(msec));
    }

    @Override
    public void setLooping(boolean looping) {
        handler.post(() -> ThreadedMediaPlayer.super.setLooping(looping));
    }

    @Override
    public void setMute(boolean mute) {
        handler.post(() -> ThreadedMediaPlayer.super.setMute(mute));
    }

    @Override
    public void setSurface(Surface surface) {
        handler.post(() -> ThreadedMediaPlayer.super.setSurface(surface));
    }

    @Override
    public void setVolume(float volume) {
        handler.post(() -> ThreadedMediaPlayer.super.setVolume(volume));
    }
}
