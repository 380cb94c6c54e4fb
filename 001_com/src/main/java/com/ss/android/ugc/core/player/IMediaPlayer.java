/*
 * Defines the media player contract: a lifecycle State enum, playback control, timing queries,
 * listener registration and surface, volume and speed settings. MediaPlayerWrapper implements it
 * by forwarding each call to a replaceable delegate player, keeping only the IPlayable from the
 * last prepare or resume on its own side. Because listeners are handed straight to the delegate,
 * they belong to whichever player was the delegate when they were added.
 */
package com.ss.android.ugc.core.player;

import android.view.Surface;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.EachPlayEndListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.FirstPlayEndListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.PlayProgressListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.PlaybackListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.SeekCompletionListener;

import io.reactivex.Observable;

public interface IMediaPlayer {

    /**
     * Each constant carries an int rank in declaration order, Idle 0 through End 8, which
     * isPrepared compares against.
     */
    enum State {
        Idle(0), Initialized(1), Preparing(2), Prepared(3), Started(4), Paused(5), Stopped(6), Error(7), End(8);

        private final int state;

        State(int state) {
            this.state = state;
        }

        public static boolean isPrepared(State state) {
            if (state == null) {
                return false;
            }

            // True for ranks 3 to 7 inclusive, that is Prepared, Started, Paused, Stopped and
            // Error; Idle, Initialized, Preparing, End and null give false. For example Paused has
            // rank 5, so 3 <= 5 <= 7 gives true, while End at 8 gives false.
            return (state.state >= Prepared.state && state.state <= Error.state);
        }
    }

    int getPlayerType();

    PlayItem getPlayingItem();

    IPlayable getPlayingMedia();

    State getState();

    boolean isPlaying();

    boolean isVideoH265();

    boolean isPlayingH265();

    void pause();

    /**
     * In MediaPlayerWrapper, resume and prepare are the only calls that set the tracked playing
     * media.
     */
    void resume(IPlayable iPlayable, PlayOptions playOptions);

    void prepare(IPlayable iPlayable, PlayOptions playOptions);

    void setVolume(float volume);   //音量

    void start();

    void stop();

    Observable<Long> totalPlayTime();   //总播放时长

    int getCurPlayTime();   //当前播放时间

    int getCurVideoDuration();

    void release();

    /**
     * Listener registration comes in add and remove pairs, one pair for each of the five listener
     * types.
     */
    void addOnEachTimePlayEndListener(EachPlayEndListener eachPlayEndListener);

    void addOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener);

    void addOnPlayProgressListener(PlayProgressListener playProgressListener);

    void addOnSeekCompletionListener(SeekCompletionListener seekCompletionListener);

    void addPlayStateListener(PlaybackListener playbackListener);

    void removeOnEachTimePlayEndListener(EachPlayEndListener eachPlayEndListener);

    void removeOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener);

    void removeOnPlayProgressListener(PlayProgressListener playProgressListener);

    void removeOnSeekCompletionListener(SeekCompletionListener seekCompletionListener);

    void removePlayStateListener(PlaybackListener playbackListener);

    void seekToPlay(int i);

    void setLooping(boolean b);

    void setMute(boolean bl);

    void setPlaySpeed(float f);

    void setSurface(Surface surface);

    float getCurrentVideoOutputFps();

    float getBitrate();

    boolean isSystemPlayer();

    String getPlayUrl();

    void enableLog();

    /**
     * Proxy class for media player
     * All calls are simply forwarded to the wrapped player
     */
    public static class MediaPlayerWrapper implements IMediaPlayer {
        /**
         * Set by prepare and resume before the call is forwarded, and cleared by release;
         * setMediaPlayer leaves it untouched, so after a swap it may name media the new delegate
         * never received.
         */
        protected IPlayable playingMedia;
        /**
         * Must be non-null before any forwarded call, since each forwarding method dereferences it
         * directly.
         */
        protected IMediaPlayer delegate;

        /**
         * Returns the current delegate, which setMediaPlayer may have replaced since construction.
         */
        public IMediaPlayer getMediaPlayer() {
            return delegate;
        }

        @Override
        public IPlayable getPlayingMedia() {
            return playingMedia;
        }

        @Override
        public void enableLog() {
            delegate.enableLog();
        }

        @Override
        public float getBitrate() {
            return delegate.getBitrate();
        }

        @Override
        public float getCurrentVideoOutputFps() {
            return delegate.getCurrentVideoOutputFps();
        }

        @Override
        public String getPlayUrl() {
            return delegate.getPlayUrl();
        }

        @Override
        public int getPlayerType() {
            return delegate.getPlayerType();
        }

        @Override
        public PlayItem getPlayingItem() {
            // Unlike getPlayingMedia, which answers from the wrapper's own field, this asks the
            // delegate.
            return delegate.getPlayingItem();
        }

        @Override
        public State getState() {
            return delegate.getState();
        }

        @Override
        public boolean isPlaying() {
            return delegate.isPlaying();
        }

        @Override
        public boolean isPlayingH265() {
            return delegate.isPlayingH265();
        }

        @Override
        public boolean isSystemPlayer() {
            return delegate.isSystemPlayer();
        }

        @Override
        public boolean isVideoH265() {
            return delegate.isVideoH265();
        }

        @Override
        public void pause() {
            delegate.pause();
        }

        @Override
        public void start() {
            delegate.start();
        }

        @Override
        public void stop() {
            delegate.stop();
        }

        @Override
        public Observable<Long> totalPlayTime() {
            return delegate.totalPlayTime();
        }

        @Override
        public int getCurPlayTime() {
            // Any exception from the delegate is swallowed and reported as -1, so callers must
            // treat -1 as unknown rather than as a time.
            try {
                return delegate.getCurPlayTime();
            } catch (Exception e) {
            }
            return -1;
        }

        @Override
        public int getCurVideoDuration() {
            // Same fallback as getCurPlayTime: a throwing delegate yields -1.
            try {
                return delegate.getCurVideoDuration();
            } catch (Exception e) {
            }
            return -1;
        }

        @Override
        public void release() {
            // The media reference is dropped before the delegate releases, so getPlayingMedia
            // returns null even if release throws.
            playingMedia = null;
            delegate.release();
        }

        public void setMediaPlayer(IMediaPlayer player) {
            // Swapping does not release the previous player, and it does not move listeners
            // already added to that player onto the new one.
            delegate = player;
        }

        /**
         * The wrapper has no playing media until prepare or resume is called.
         */
        public MediaPlayerWrapper(IMediaPlayer player) {
            delegate = player;
        }

        @Override
        public void addOnEachTimePlayEndListener(EachPlayEndListener eachPlayEndListener) {
            delegate.addOnEachTimePlayEndListener(eachPlayEndListener);
        }

        @Override
        public void addOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener) {
            delegate.addOnFirstPlayEndListener(firstPlayEndListener);
        }

        @Override
        public void addOnPlayProgressListener(PlayProgressListener playProgressListener) {
            delegate.addOnPlayProgressListener(playProgressListener);
        }

        @Override
        public void addOnSeekCompletionListener(SeekCompletionListener seekCompletionListener) {
            delegate.addOnSeekCompletionListener(seekCompletionListener);
        }

        @Override
        public void addPlayStateListener(PlaybackListener playbackListener) {
            delegate.addPlayStateListener(playbackListener);
        }

        @Override
        public void removeOnEachTimePlayEndListener(EachPlayEndListener eachPlayEndListener) {
            delegate.removeOnEachTimePlayEndListener(eachPlayEndListener);
        }

        @Override
        public void removeOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener) {
            delegate.removeOnFirstPlayEndListener(firstPlayEndListener);
        }

        @Override
        public void removeOnPlayProgressListener(PlayProgressListener playProgressListener) {
            delegate.removeOnPlayProgressListener(playProgressListener);
        }

        @Override
        public void removeOnSeekCompletionListener(SeekCompletionListener seekCompletionListener) {
            delegate.removeOnSeekCompletionListener(seekCompletionListener);
        }

        @Override
        public void removePlayStateListener(PlaybackListener playbackListener) {
            delegate.removePlayStateListener(playbackListener);
        }

        @Override
        public void seekToPlay(int i) {
            delegate.seekToPlay(i);
        }

        @Override
        public void setLooping(boolean b) {
            delegate.setLooping(b);
        }

        @Override
        public void setMute(boolean bl) {
            delegate.setMute(bl);
        }

        @Override
        public void setPlaySpeed(float f) {
            delegate.setPlaySpeed(f);
        }

        @Override
        public void setSurface(Surface surface) {
            delegate.setSurface(surface);
        }

        @Override
        public void setVolume(float volume) {
            delegate.setVolume(volume);
        }

        @Override
        public void prepare(IPlayable iPlayable, PlayOptions playOptions) {
            // The media is recorded before delegating, so it stays set even if the delegate's
            // prepare throws.
            this.playingMedia = iPlayable;
            delegate.prepare(iPlayable, playOptions);
        }

        @Override
        public void resume(IPlayable iPlayable, PlayOptions playOptions) {
            this.playingMedia = iPlayable;
            delegate.resume(iPlayable, playOptions);
        }

    }
}
