/*
 * Error callback for the delete-session chain: each error from clearing or deleting is cast to
 * Throwable and set on the captured MutableLiveData on the calling thread.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class DeleteSessionErrorConsumer implements Consumer {
    private final MutableLiveData errorTarget;

    private DeleteSessionErrorConsumer(MutableLiveData errorTarget) {
        this.errorTarget = errorTarget;
    }

    static Consumer create(MutableLiveData errorTarget) {
        return new DeleteSessionErrorConsumer(errorTarget);
    }

    @Override
    public void accept(Object object) {
        this.errorTarget.setValue((Throwable) object);
    }
}
