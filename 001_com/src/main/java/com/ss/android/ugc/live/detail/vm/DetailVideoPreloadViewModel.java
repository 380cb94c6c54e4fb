/*
 * Signals video preloading: startPreload sets the flag to true, and the flag holds no value before
 * that.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class DetailVideoPreloadViewModel extends RxViewModel {
    private MutableLiveData<Boolean> preloadVideo = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPreloadVideo() {
        return preloadVideo;
    }

    public void startPreload() {
        preloadVideo.setValue(true);
    }
}
