/*
 * Adapts an Rx error callback into a LiveData update, so a stream failure becomes a Throwable
 * value the view can observe.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class LiveDataErrorConsumer implements Consumer<Object> {

    private final MutableLiveData liveData;

    private LiveDataErrorConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    static Consumer<Object> forLiveData(MutableLiveData liveData) {
        return new LiveDataErrorConsumer(liveData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object e) throws Exception {
        // A non-Throwable argument fails this cast with ClassCastException.
        Throwable throwable = (Throwable) e;
        liveData.setValue(throwable);
    }

}
