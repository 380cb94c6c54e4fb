/*
 * Declares the splash screen lifecycle: start and end calls, an observable of int events, the
 * current status, and live data for the top-view splash.
 */
package com.ss.android.ugc.core.splash;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.Observable;

public interface SplashService {
    void callSplashStart(boolean isColdBoot);

    void callSplashEnd();

    Observable<Integer> splashLifeCycleEvent();

    int currentSplashStatus();

    MutableLiveData<Boolean> topViewSplashStatus();
}
