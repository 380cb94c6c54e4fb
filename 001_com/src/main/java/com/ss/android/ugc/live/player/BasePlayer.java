/*
 * Base for media players that turns engine events into listener callbacks. Subclasses call the
 * public dispatch methods from whatever thread reports an event. Each method updates a few flags
 * or counters on that thread, then posts the listener loop to a main-looper Handler, so every
 * listener runs on the main thread. After preparation, two self-reposting runnables push progress
 * and the last buffer percent every 300 ms until prepare or release cancels them. Each progress
 * tick also publishes a cumulative play time to a BehaviorSubject that totalPlayTime filters, and
 * prepare, render and error events also go to a PlayDurationReporter.
 */
package com.ss.android.ugc.live.player;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.EachPlayEndListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.FirstPlayEndListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.PlayProgressListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.PlayStateListener;
import com.ss.android.ugc.core.player.ListenableMediaPlayer.SeekCompletionListener;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public abstract class BasePlayer implements IMediaPlayer {
    /**
     * These lists are iterated only inside runnables posted to mainHandler, so every callback is
     * delivered on the main thread.
     */
    private final List<FirstPlayEndListener> firstPlayEndListeners = new NoNullRepeatList<>();
    private final List<EachPlayEndListener> eachTimePlayEndListeners = new NoNullRepeatList<>();
    private final List<SeekCompletionListener> seekCompletionListeners = new NoNullRepeatList<>();
    private final List<PlayStateListener> playerStateListeners = new NoNullRepeatList<>();
    private final List<PlayProgressListener> playProgressListeners = new NoNullRepeatList<>();

    /**
     * Kept as fields so the same Runnable instances can be reposted and later passed to
     * removeCallbacks; a fresh lambda each time could not be cancelled.
     */
    private final Runnable dispatchOnPlayProgress = this::dispatchOnPlayProgress;
    private final Runnable dispatchOnBufferUpdate = () -> dispatchOnBufferUpdating();

    /**
     * dispatchOnPrepared arms isFirstRender and isFirstPlayEnd, and the first render and first
     * play end clear them, so those one-off events fire once per preparation.
     */
    private boolean isFirstRender = false;
    private boolean isFirstPlayEnd = false;
    /**
     * The last percent from dispatchOnBufferUpdating(int), which the buffer loop replays every 300
     * ms; dispatchOnPrepare resets it to 0.
     */
    private int bufferPercent = 0;

    /**
     * hasSeekTime and finishTime feed getTotalPlayTime and are reset in dispatchOnPrepare. They
     * are volatile so that writes from a dispatch caller are seen by the progress tick running on
     * the main looper.
     */
    protected volatile long hasSeekTime = 0;
    protected volatile int finishTime = 0;

    /**
     * Starts at 0 and takes a new total on every progress tick; as a BehaviorSubject it hands a
     * new subscriber the latest value first.
     */
    protected final BehaviorSubject<Long> totalTime = BehaviorSubject.createDefault(0L);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PlayDurationReporter videoMonitor = new PlayDurationReporter(this);

    @Override
    public final void addOnEachTimePlayEndListener(EachPlayEndListener eachTimePlayEndListener) {
        this.eachTimePlayEndListeners.add(eachTimePlayEndListener);
    }

    @Override
    public final void addOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener) {
        this.firstPlayEndListeners.add(firstPlayEndListener);
    }

    @Override
    public void addOnPlayProgressListener(PlayProgressListener playProgressListener) {
        this.playProgressListeners.add(playProgressListener);
    }

    @Override
    public final void addOnSeekCompletionListener(SeekCompletionListener seekCompletionListener) {
        this.seekCompletionListeners.add(seekCompletionListener);
    }

    @Override
    public final void addPlayStateListener(PlayStateListener playStateListener) {
        this.playerStateListeners.add(playStateListener);
    }

    @Override
    public final void removeOnEachTimePlayEndListener(EachPlayEndListener eachTimePlayEndListener) {
        this.eachTimePlayEndListeners.remove(eachTimePlayEndListener);
    }

    @Override
    public final void removeOnFirstPlayEndListener(FirstPlayEndListener firstPlayEndListener) {
        this.firstPlayEndListeners.remove(firstPlayEndListener);
    }

    @Override
    public void removeOnPlayProgressListener(PlayProgressListener playProgressListener) {
        this.playProgressListeners.remove(playProgressListener);
    }

    @Override
    public final void removeOnSeekCompletionListener(SeekCompletionListener seekCompletionListener) {
        this.seekCompletionListeners.remove(seekCompletionListener);
    }

    @Override
    public final void removePlayStateListener(PlayStateListener playStateListener) {
        this.playerStateListeners.remove(playStateListener);
    }

    @Override
    public void release() {
        // Stops both 300 ms loops; without this they would keep reposting themselves on the main
        // looper.
        mainHandler.removeCallbacks(dispatchOnPlayProgress);
        mainHandler.removeCallbacks(dispatchOnBufferUpdate);
    }

    @Override
    public Observable<Long> totalPlayTime() {
        // Drops implausible totals. A value below the last accepted one, or more than 900 above
        // it, is skipped, and 0 resets the baseline. Example: 300, 600, 2000, 900 emits 300, 600
        // and 900, because 2000 is 1400 past 600 while 900 is only 300 past it. The predicate's
        // lastTime lives as long as the returned Observable.
        return totalTime.filter(new Predicate<Long>() {
            long lastTime;

            @Override
            public boolean test(Long aLong) {
                if (aLong == 0) {
                    lastTime = 0;
                } else {
                    if (aLong - lastTime > 900 || lastTime > aLong) {
                        return false;
                    }
                    lastTime = aLong;
                }
                return true;
            }
        });
    }

    /**
     * Arms the one-shot flags and starts both loops. onPrepared is sent only if the playing media
     * and item are both non-null when the post runs.
     */
    public void dispatchOnPrepared() {
        this.isFirstRender = true;
        this.isFirstPlayEnd = true;
        mainHandler.post(() -> {
            IPlayable playingMedia = getPlayingMedia();
            PlayItem playingItem = getPlayingItem();
            if (null != playingMedia && null != playingItem) {
                for (PlayStateListener listener : playerStateListeners) {
                    listener.onPrepared(playingMedia, playingItem);
                }
            }
        });
        mainHandler.post(dispatchOnPlayProgress);
        mainHandler.post(dispatchOnBufferUpdate);
    }

    /**
     * Clears per-video counters so totals from the previous video do not carry over. onPrepare is
     * skipped if no media is playing at delivery time.
     */
    public void dispatchOnPrepare() {
        bufferPercent = 0;
        hasSeekTime = 0;
        finishTime = 0;
        mainHandler.post(() -> {
            IPlayable playingMedia = getPlayingMedia();
            if (null != playingMedia) {
                for (PlayStateListener listener : playerStateListeners) {
                    listener.onPrepare(playingMedia);
                }
            }
        });
    }

    public void dispatchOnFirstPlayEnd() {
        mainHandler.post(() -> {
            for (FirstPlayEndListener listener : firstPlayEndListeners) {
                listener.onFirstPlayEnd();
            }
        });
    }

    /**
     * The first end after a preparation also fires the first-play-end listeners, posted ahead of
     * the each-end callbacks. finishTime counts completed loops for getTotalPlayTime.
     */
    public void dispatchOnEachPlayEnd() {
        if (isFirstPlayEnd) {
            isFirstPlayEnd = false;
            dispatchOnFirstPlayEnd();
        }
        this.finishTime++;
        mainHandler.post(() -> {
            for (EachPlayEndListener listener : eachTimePlayEndListeners) {
                listener.onEachPlayEnd();
            }
        });
    }

    public void dispatchOnError(int what, int extra, Object extraData) {
        // The reporter is told synchronously on the caller's thread; listeners get the same values
        // later on the main thread.
        videoMonitor.onError(what, extra, extraData);
        mainHandler.post(() -> {
            for (PlayStateListener listener : playerStateListeners) {
                listener.onError(what, extra, extraData);
            }
        });
    }

    public void dispatchOnRender() {
        // Only the first render after dispatchOnPrepared is reported. The timestamp is taken
        // before posting, and postAtFrontOfQueue lets this callback run ahead of callbacks already
        // queued.
        if (isFirstRender) {
            isFirstRender = false;
            long nowTimeMills = TimeFormatUtils2.currentTimeMillis();
            videoMonitor.onRender(nowTimeMills);
            mainHandler.postAtFrontOfQueue(() -> {
                for (PlayStateListener listener : playerStateListeners) {
                    listener.onRender(nowTimeMills);
                }
            });
        }
    }

    public void dispatchOnBuffering(boolean isBuffering) {
        // Captured on the calling thread before the post, so the delay until delivery does not
        // shift the time listeners see.
        long now = TimeFormatUtils2.currentTimeMillis();
        mainHandler.post(() -> {
            for (PlayStateListener listener : playerStateListeners) {
                listener.onBuffering(isBuffering, now);
            }
        });
    }

    public void dispatchOnBufferUpdating(int percent) {
        // Stored for the periodic replay, and also forwarded once right away.
        bufferPercent = percent;
        mainHandler.post(() -> {
            for (PlayStateListener listener : playerStateListeners) {
                listener.onBufferUpdate(percent);
            }
        });
    }

    private void dispatchOnBufferUpdating() {
        mainHandler.post(() -> {
            for (PlayStateListener listener : playerStateListeners) {
                listener.onBufferUpdate(bufferPercent);
            }
        });
        // Reschedules itself every 300 ms until prepare or release removes it.
        mainHandler.postDelayed(dispatchOnBufferUpdate, 300);
    }

    public void dispatchOnPlayStateChange(int state) {
        mainHandler.post(() -> {
            for (PlayStateListener listener : playerStateListeners) {
                listener.onPlayStateChanged(state);
            }
        });
    }

    public void dispatchOnSeekComplete(boolean isSuccess) {
        mainHandler.post(() -> {
            for (SeekCompletionListener listener : seekCompletionListeners) {
                listener.onSeekCompletion(isSuccess);
            }
        });
    }

    private long getTotalPlayTime() {
        long totalPlayTime = 0;
        try {
            // Total across loops is duration times completed loops, plus the position, minus seek
            // time. With duration 10000, finishTime 2, position 3000 and hasSeekTime 500 this
            // gives 22500. Any exception from the getters yields 0.
            totalPlayTime = getCurVideoDuration() * finishTime + getCurPlayTime() - hasSeekTime;
        } catch (Exception ignored) {
        }
        return totalPlayTime;
    }

    public void dispatchOnPlayProgress() {
        Runnable dispatch = () -> {
            IPlayable playingMedia = getPlayingMedia();
            if (null != playingMedia) {
                long duration = getCurVideoDuration();
                long position = getCurPlayTime();
                // Listeners are skipped until duration and position are both positive, for example
                // before the first frame.
                if (duration > 0 && position > 0) {
                    for (PlayProgressListener listener : playProgressListeners) {
                        listener.onPlayProgress(playingMedia, position, duration);
                    }
                }
            }
        };
        // Published on the calling thread; the listener update is posted, and the method then
        // reschedules itself 300 ms later.
        totalTime.onNext(getTotalPlayTime());
        mainHandler.post(dispatch);
        mainHandler.postDelayed(dispatchOnPlayProgress, 300);
    }

    @Override
    public void prepare(IPlayable playable, PlayOptions options) {
        // Cancels loops left from the previous video; dispatchOnPrepared restarts them.
        videoMonitor.beginPrepare(playable);
        mainHandler.removeCallbacks(dispatchOnPlayProgress);
        mainHandler.removeCallbacks(dispatchOnBufferUpdate);
    }
}
