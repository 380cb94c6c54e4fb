/*
 * Adapts an RxJava Consumer to a MutableLiveData. Each accepted result is cast to DetailAction and
 * posted with postValue, so emissions from any thread reach observers on the main thread.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.media.DetailAction;

import io.reactivex.functions.Consumer;

final class DetailActionPoster implements Consumer {
    private final MutableLiveData liveData;

    private DetailActionPoster(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    static Consumer create(MutableLiveData liveData) {
        return new DetailActionPoster(liveData);
    }

    @Override
    public void accept(Object result) throws Exception {
        // A value of any other type fails this cast with ClassCastException.
        liveData.postValue((DetailAction) result);
    }
}
