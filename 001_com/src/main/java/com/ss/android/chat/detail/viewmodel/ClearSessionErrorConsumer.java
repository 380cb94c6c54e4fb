/*
 * Error callback for the clear-session stream: each error is cast to Throwable and set on the
 * captured MutableLiveData, and LiveData's setValue must run on the main thread.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class ClearSessionErrorConsumer implements Consumer {
    private final MutableLiveData errorTarget;

    private ClearSessionErrorConsumer(MutableLiveData errorTarget) {
        this.errorTarget = errorTarget;
    }

    static Consumer create(MutableLiveData errorTarget) {
        return new ClearSessionErrorConsumer(errorTarget);
    }

    @Override
    public void accept(Object object) {
        this.errorTarget.setValue((Throwable) object);
    }
}
