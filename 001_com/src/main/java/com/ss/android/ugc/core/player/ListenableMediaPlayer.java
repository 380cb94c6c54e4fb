package com.ss.android.ugc.core.player;

import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.utils.ValueGetter;

/**
 * Media player that dispatches events to registered listeners.
 */
public interface ListenableMediaPlayer extends IMediaPlayer {

    /**
     * Add a player listener.
     */
    void addMediaListener(AllMediaListener listener);

    /**
     * Remove a player listener.
     */
    void removeMediaListener(AllMediaListener listener);

    void resume(IPlayable item);

    void prepare(IPlayable item);

    /**
     * @param item playable item
     * @return The play time of the given item.
     */
    int getPlayTime(IPlayable item);

    /**
     * All player listener combination
     */
    interface AllMediaListener extends EachPlayEndListener, FirstPlayEndListener,
            BufferingListener, PlayProgressListener,
            PlaybackListener, PlayStateListener, ErrorListener, BufferUpdateListener,
            SeekCompletionListener, PrepareListener, RenderListener, PreparedListener {
    }

    /**
     * succ tells whether the seek completed successfully.
     */
    interface SeekCompletionListener {
        void onSeekCompletion(boolean succ);
    }

    /**
     * Player render callback.
     */
    interface RenderListener {
        void onRender(long renderTime);
    }

    /**
     * Called when an item is about to be prepared.
     */
    interface PrepareListener {
        void onPrepare(IPlayable item);
    }

    /**
     * Counterpart of PrepareListener that also receives the PlayItem for the item.
     */
    interface PreparedListener {
        void onPrepared(IPlayable item, PlayItem playItem);
    }

    /**
     * Player buffer update callback.
     */
    interface BufferUpdateListener {
        /**
         * Player buffer update callback.
         *
         * @param percent The buffer percent of current video
         */
        void onBufferUpdate(int percent);
    }

    /**
     * Player error callback.
     */
    interface ErrorListener {
        /**
         * @param type   The type of error
         * @param code   The error code for this error
         * @param bundle The extra info for this error
         */
        void onError(int type, int code, Object bundle);
    }

    /**
     * Player state callback.
     */
    interface PlayStateListener {
        /**
         * Called when player state change.
         */
        void onPlayStateChanged(int state);
    }

    /**
     * Play progress callback.
     */
    interface PlayProgressListener {
        /**
         * Called when player progress change.
         *
         * @param playable The item which play progress change.
         * @param progress The progress of the playing video
         * @param duration The duration of the playing video
         */
        void onPlayProgress(IPlayable playable, long progress, long duration);

        /**
         * Forwards a callback only when a delegate is set and the guard is null or returns true.
         * The guard is queried on every callback, so dispatch can switch on and off while the
         * listener stays registered.
         */
        class GuardedPlayProgressListener implements PlayProgressListener {
            private final ValueGetter<Boolean> guard;
            private final PlayProgressListener delegate;

            private boolean shouldDispatch() {
                // The delegate is checked first, so the guard is not queried when there is no
                // delegate.
                return delegate != null && (guard == null || guard.get());
            }

            public GuardedPlayProgressListener(ValueGetter<Boolean> guard, PlayProgressListener delegate) {
                this.guard = guard;
                this.delegate = delegate;
            }

            @Override
            public void onPlayProgress(IPlayable playable, long progress, long duration) {
                if (shouldDispatch()) {
                    delegate.onPlayProgress(playable, progress, duration);
                }
            }
        }
    }

    /**
     * Player buffering callback.
     */
    interface BufferingListener {
        /**
         * Called when player buffering.
         *
         * @param start if the buffering starts
         * @param time  the time of buffering start or end point
         */
        void onBuffering(boolean start, long time);
    }

    /**
     * Contains all playback callbacks
     */
    interface PlaybackListener extends BufferUpdateListener, BufferingListener, ErrorListener,
            PlayStateListener, PrepareListener, PreparedListener,
            RenderListener {

        /**
         * Applies the same rule as GuardedPlayProgressListener to all seven playback callbacks. A
         * null guard means always dispatch; a null delegate means never dispatch.
         */
        class GuardedPlaybackListener implements PlaybackListener {
            private final ValueGetter<Boolean> guard;
            private final PlaybackListener delegate;

            /**
             * Sets a null delegate, so every callback is dropped. This gives a registrable no-op
             * listener.
             */
            public GuardedPlaybackListener() {
                this(() -> true, null);
            }

            private boolean shouldDispatch() {
                return delegate != null && (guard == null || guard.get());
            }

            @Override
            public void onBufferUpdate(int percent) {
                if (shouldDispatch()) {
                    delegate.onBufferUpdate(percent);
                }
            }

            @Override
            public void onPlayStateChanged(int state) {
                if (shouldDispatch()) {
                    delegate.onPlayStateChanged(state);
                }
            }

            @Override
            public void onPrepare(IPlayable item) {
                if (shouldDispatch()) {
                    delegate.onPrepare(item);
                }
            }

            @Override
            public void onRender(long renderTime) {
                if (shouldDispatch()) {
                    delegate.onRender(renderTime);
                }
            }

            public GuardedPlaybackListener(ValueGetter<Boolean> guard, PlaybackListener delegate) {
                this.guard = guard;
                this.delegate = delegate;
            }

            @Override
            public void onBuffering(boolean start, long time) {
                if (shouldDispatch()) {
                    delegate.onBuffering(start, time);
                }
            }

            @Override
            public void onPrepared(IPlayable item, PlayItem playItem) {
                if (shouldDispatch()) {
                    delegate.onPrepared(item, playItem);
                }
            }

            @Override
            public void onError(int type, int code, Object bundle) {
                if (shouldDispatch()) {
                    delegate.onError(type, code, bundle);
                }
            }
        }
    }

    /**
     * Called each time a playback ends.
     */
    interface EachPlayEndListener {
        void onEachPlayEnd();
    }

    /**
     * Called when the first playback ends.
     */
    interface FirstPlayEndListener {
        void onFirstPlayEnd();

        /**
         * Stricter than the other guarded listeners: a null guard blocks dispatch here instead of
         * allowing it. The fields are neither final nor private, so same-package code can swap
         * them after construction.
         */
        class GuardedFirstPlayEndListener implements FirstPlayEndListener {
            FirstPlayEndListener delegate;
            ValueGetter<Boolean> guard;

            @Override
            public void onFirstPlayEnd() {
                // The guard is queried before the delegate null check, so it runs even when there
                // is no delegate.
                if (guard != null && guard.get() && delegate != null) {
                    delegate.onFirstPlayEnd();
                }
            }

            public GuardedFirstPlayEndListener(ValueGetter<Boolean> guard, FirstPlayEndListener delegate) {
                this.delegate = delegate;
                this.guard = guard;
            }
        }
    }

    IPlayerInfoMonitor playerInfoMonitor();
}
