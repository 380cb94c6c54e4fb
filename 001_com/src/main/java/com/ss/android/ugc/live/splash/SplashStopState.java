/*
 * Keeps static splash stop state: a plain flag for whether opening the splash ad is stopped, and
 * LiveData that observers of feed playback watch.
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.MutableLiveData;

public class SplashStopState {

    private static MutableLiveData<Boolean> feedStopPlay = new MutableLiveData<>();

    private static boolean stopOpenSplashAd = false;

    public static MutableLiveData<Boolean> getFeedStopPlay() {
        return feedStopPlay;
    }

    public static boolean isStopOpenSplashAd() {
        return stopOpenSplashAd;
    }

    public static void setStopOpenSplashAd(boolean stopOpenSplashAd) {
        SplashStopState.stopOpenSplashAd = stopOpenSplashAd;
    }
    /**
     * postValue lets any thread call this setter. Observers receive the value later, on the main
     * thread.
     */
    public static void setFeedStopPlay(Boolean setFeedVolume) {
        feedStopPlay.postValue(setFeedVolume);
    }

}
