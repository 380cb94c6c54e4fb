/*
 * Shows playback controls over a detail video: a position label, a duration label, a seek bar and
 * a play/pause icon inside a container that hides itself after a delay. A render callback from the
 * injected player reveals the block, reads the duration and sizes the seek bar. A 100 ms
 * main-thread ticker then copies the player's current time into the label and bar while the
 * controls are visible and no drag is in progress. Taps toggle the controls, and the icon reports
 * pause or resume through putData. Seek-bar visibility, dismiss delay and show/hide status arrive
 * as keyed observables, and every hide goes through one handler runnable that each scheduling path
 * removes before posting.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DetailPlayerControllerBlock extends InjectableBlock2 {
    @BindView(R.layout.hu3)
    TextView currentPositionText;
    @BindView(2131498223) TextView videoDurationText;
    @BindView(2131496856) SeekBar seekBar;
    @BindView(R.layout.icc) ImageView actionImg;
    @BindView(R.layout.bua) View container;
    @BindView(2131496857) View seekbarContianer;

    @Inject ListenableMediaPlayer player;

    /**
     * Ticker subscription created in onViewCreated and disposed in onDestroy if still live.
     */
    public Disposable updater;
    /**
     * Kept as a field so onDestroyView removes the same instance that onViewCreated added.
     */
    ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener playStateListener;

    /**
     * Read from the player on each render and also used as the seek bar's maximum, so play-time
     * values from the ticker map straight onto the bar.
     */
    long videoDuration;
    /**
     * True from the start to the stop of a seek-bar drag; the ticker skips ticks then so it does
     * not pull the thumb away from the finger.
     */
    boolean seeking;
    private IPlayable playable;
    /**
     * Delay in ms before auto-hiding; replaced by CONTROLLER_DISMISS_DELAY values, which are
     * filtered to be non-negative.
     */
    private long dismissDelay = 3000;

    /**
     * Hides only the controls container while the block's root stays visible.
     */
    Runnable dismissRunnable = () -> container.setVisibility(View.GONE);

    /**
     * Accumulated absolute distances since ACTION_DOWN, used to tell a tap from a drag.
     */
    float totalDeltaX = 0;
    float totalDeltaY = 0;

    float downX = 0;
    float downY = 0;

    /**
     * True only when the block is resumed and the FRAGMENT_USE_VISIBLE_HINT flag is true.
     */
    private boolean isVisibleToUser() {
        return isResumed && getBoolean("FRAGMENT_USE_VISIBLE_HINT");
    }

    public void cancelDismiss() {
        getHandler().removeCallbacks(dismissRunnable);
    }

    public boolean noCurrentBlock() {
        return !isVisibleToUser();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        player.removePlayStateListener(playStateListener);
    }

    public void initVideoInfo() {
        currentPositionText.setText(TimeFormatUtils2.formatVideoDuration(0));
        videoDurationText.setText(TimeFormatUtils2.formatVideoDuration((int) videoDuration));
    }

    @Override
    protected void onDestroy() {
        if (updater != null && !updater.isDisposed()) {
            updater.dispose();
        }

        super.onDestroy();
    }

    /**
     * Decides by the player's state before the toggle. When playing it requests a pause and shows
     * the paused icon with no auto-hide, so the controls stay up. Otherwise it requests a resume,
     * shows the playing icon and schedules a hide after dismissDelay.
     */
    @OnClick(2131494924)
    public void pauseOrPlay() {
        cancelDismiss();

        if (player.isPlaying()) {
            putData("action_pause_play", playable.getId());
            actionImg.setImageResource(R.drawable.cof);
        } else {
            putData("action_resume_play", playable.getId());

            actionImg.setImageResource(R.drawable.cs8);
            scheduleDismiss(true);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hu9, container, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Views must be bound before any listener below touches them; the root starts hidden until
        // the first render callback.
        ButterKnife.bind(this, getView());
        getView().setVisibility(View.GONE);
        // Caches the current item for the ids sent on pause and resume and for the null guard in
        // changePlayStatus.
        getObservableNotNull(IPlayable.class).subscribe(playable -> this.playable = playable);
        // Ticks are skipped while the controls are hidden or a drag is in progress; otherwise the
        // player time updates both the label and the bar.
        updater = Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(index -> container.getVisibility() == View.VISIBLE)
                .filter(index -> !seeking)
                .map(index -> player.getCurPlayTime())
                .subscribe(integer -> updatePosition(integer, true), EmptyObjectConsumer.INSTANCE);

        playStateListener = new ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener() {
            @Override
            public void onRender(long ms) {
                // Ignores renders while not visible to the user; otherwise shows the block with
                // the controls collapsed, refreshes the labels and the bar maximum, and hands the
                // ticker to register.
                if (!noCurrentBlock()) {
                    getView().setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    videoDuration = player.getCurVideoDuration();
                    initVideoInfo();
                    register(updater);
                    seekBar.setMax((int) videoDuration);
                }
            }
        };
        player.addPlayStateListener(playStateListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelDismiss();
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Publishes the dropped position as a seek request, hides the controls at once and
                // lets the ticker resume.
                putData("DETAIL_PLAYER_SEEK", seekBar.getProgress());
                container.setVisibility(View.GONE);
                seeking = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Label only: the ticker's setProgress call also lands here, so moving the bar
                // again would be redundant.
                updatePosition(progress, false);
            }
        });

        getView().findViewById(R.id.gcf).setOnClickListener(DetailPlayerControllerClickListener.INSTANCE);
        register(getObservable("CONTROLLER_SEEKBAR_VISIBLE", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    if (!visible) {
                        seekbarContianer.setVisibility(View.GONE);
                    } else {
                        seekbarContianer.setVisibility(View.VISIBLE);
                    }
                }, IgnoringObjectConsumer.INSTANCE));
        register(getObservable("CONTROLLER_DISMISS_DELAY", Long.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(delay -> delay >= 0)
                .subscribe(delay -> dismissDelay = delay, NoOpObjectConsumer.INSTANCE));

        // The pair holds a show flag and a delay, cast as boolean and long. True reveals hidden
        // controls with the paused icon, and false schedules a hide after the given delay.
        register(getObservable("CONTROLLER_STATUS", Pair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if ( o == null) {
                        return;
                    }
                    boolean was = (boolean) o.first;
                    long delay = (long) o.second;

                    if (was) {
                        if (container != null && container.getVisibility() != View.VISIBLE) {
                            container.setVisibility(View.VISIBLE);
                            actionImg.setImageResource(R.drawable.cof);
                        }
                    } else {
                        scheduleDismiss(delay);
                    }

                }, SilentObjectConsumer.INSTANCE));
    }

    // Empty click handler for the seek bar container.
    static final void onSeekbarContainerClick(View view) {}

    private void scheduleDismiss(long delay) {
        getHandler().removeCallbacks(dismissRunnable);
        getHandler().postDelayed(dismissRunnable, delay);
    }

    /**
     * True uses the configured dismissDelay, and false posts with zero delay, so the controls hide
     * on the handler's next pass.
     */
    private void scheduleDismiss(boolean delay) {
        long dismissDelay = 0;
        getHandler().removeCallbacks(dismissRunnable);

        if (delay) {
            dismissDelay = this.dismissDelay;
        }

        getHandler().postDelayed(dismissRunnable, dismissDelay);
    }

    public void updatePosition(int pos, boolean setPosition) {
        currentPositionText.setText(TimeFormatUtils2.formatVideoDuration(pos));
        if (setPosition) {
            seekBar.setProgress(pos);
        }
    }

    /**
     * Returns false before an item is known, leaving the touch unconsumed; after that every event
     * is consumed.
     */
    @OnTouch(2131493647)
    public boolean changePlayStatus(View v, MotionEvent event) {
        if (playable == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                totalDeltaX = 0;
                totalDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move at all makes the gesture a drag: down at (100, 200) and one move to
                // (101, 200) gives totalDeltaX 1, so UP returns without toggling.
                totalDeltaX += Math.abs(event.getX() - downX);
                totalDeltaY += Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (totalDeltaX > 0 || totalDeltaY > 0) {
                    return true;
                }
                // A tap on visible controls hides them immediately; a tap on hidden ones shows
                // them with the icon matching the current state.
                if (container.getVisibility() == View.VISIBLE) {
                    scheduleDismiss(false);
                } else {
                    container.setVisibility(View.VISIBLE);
                    final int resId = player.isPlaying() ? R.drawable.cs8 : R.drawable.cof;
                    actionImg.setImageResource(resId);

                    // Auto-hide is scheduled only while playing, so paused controls stay on
                    // screen.
                    if (player.isPlaying()) {
                        scheduleDismiss(true);
                    }
                }
                break;
            default:
        }

        return true;
    }
}
