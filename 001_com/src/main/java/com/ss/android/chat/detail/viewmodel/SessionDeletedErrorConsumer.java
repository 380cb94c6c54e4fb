/*
 * Error callback for the session-deleted event stream: each error is cast to Throwable and set on
 * the captured MutableLiveData, so it reaches the same observers as other failures.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class SessionDeletedErrorConsumer implements Consumer {
    private final MutableLiveData errorTarget;

    private SessionDeletedErrorConsumer(MutableLiveData errorTarget) {
        this.errorTarget = errorTarget;
    }

    static Consumer create(MutableLiveData errorTarget) {
        return new SessionDeletedErrorConsumer(errorTarget);
    }

    @Override
    public void accept(Object object) {
        this.errorTarget.setValue((Throwable) object);
    }
}
