/*
 * Tracks splash visibility and ramps player volume. onSplashDisplay and onSplashDismiss push true
 * and false into a replaying subject and copy the flag to the ad-out service, and dismiss also
 * completes the stream. scheduleEnlargePlayerVolume takes its target level from getAudioVolumeMax.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

public class SplashViewModel extends RxViewModel {

    /**
     * Replays every event, so a late subscriber still sees the true/false sequence and the
     * completion.
     */
    private ReplaySubject<Boolean> splashStatusSubject = ReplaySubject.create();
    private int streamVolume = -1;

    public ReplaySubject<Boolean> getSplashStatus() {
        return splashStatusSubject;
    }

    public void onSplashDismiss() {
        splashStatusSubject.onNext(false);
        // After completion the subject ignores further onNext calls, including one from a later
        // onSplashDisplay.
        splashStatusSubject.onComplete();
        GraphProvider.combinationGraph().provideIAdOutService().setSplashShowingAd(false);
    }

    public void onSplashDisplay() {
        splashStatusSubject.onNext(true);
        GraphProvider.combinationGraph().provideIAdOutService().setSplashShowingAd(true);
    }

    public float getAudioVolumeMax(IMediaPlayer player, Activity activity) {

        if (player != null && player.isSystemPlayer()) {
            if (activity == null) {
                // Without an activity the cached streamVolume is returned, and it stays -1 until
                // an earlier call has read it.
                return streamVolume;
            }
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                return streamVolume;
            }
        }
        // A null player or one that is not a system player gets 1 as the target.
        return 1f;
    }

    /**
     * Raises the player volume from 0 to the maximum in 20 steps of 100 ms.
     */
    public void scheduleEnlargePlayerVolume(final IMediaPlayer player, Activity activity) {
        final float systemVolume = getAudioVolumeMax(player, activity);
        register(Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(21)
                .map(aLong -> 0f + (systemVolume - 0f) * aLong / 20f)
                .subscribe(VolumeConsumer.create(player),
                        throwable -> player.setVolume((systemVolume))));
    }

}
