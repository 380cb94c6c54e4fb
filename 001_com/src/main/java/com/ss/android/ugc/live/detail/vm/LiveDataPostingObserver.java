/*
 * Lifecycle Observer that forwards each change into another MutableLiveData. The value is cast to
 * Boolean, and postValue lets the target be updated from any thread.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

final class LiveDataPostingObserver implements Observer {
    private final MutableLiveData liveData;

    private LiveDataPostingObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    static Observer create(MutableLiveData liveData) {
        return new LiveDataPostingObserver(liveData);
    }
    @Override
    public void onChanged(Object result) {
        liveData.postValue((Boolean) result);
    }
}
