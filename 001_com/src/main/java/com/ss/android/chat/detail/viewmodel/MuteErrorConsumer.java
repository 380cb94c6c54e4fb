/*
 * Error callback for mute updates: each error is cast to Throwable and stored in the captured
 * MutableLiveData through setValue, which needs the main thread.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class MuteErrorConsumer implements Consumer {
    private final MutableLiveData errorTarget;

    private MuteErrorConsumer(MutableLiveData errorTarget) {
        this.errorTarget = errorTarget;
    }

    static Consumer create(MutableLiveData errorTarget) {
        return new MuteErrorConsumer(errorTarget);
    }

    @Override
    public void accept(Object object) {
        this.errorTarget.setValue((Throwable) object);
    }
}
