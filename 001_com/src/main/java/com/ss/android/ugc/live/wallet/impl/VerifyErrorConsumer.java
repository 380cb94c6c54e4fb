/*
 * Adapts a VerifySharkCallback into an RxJava Consumer for the error path of a subscription.
 * Instances come only from create(), because the constructor is private.
 */
package com.ss.android.ugc.live.wallet.impl;

import com.ss.android.ugc.core.depend.wallet.IWallet;

import io.reactivex.functions.Consumer;

/**
 * 用于rx api调用失败时，执行回调
 */
final class VerifyErrorConsumer implements Consumer {
    private final IWallet.VerifySharkCallback callback;

    private VerifyErrorConsumer(IWallet.VerifySharkCallback callback) {
        this.callback = callback;
    }

    static Consumer create(IWallet.VerifySharkCallback callback) {
        return new VerifyErrorConsumer(callback);
    }

    /**
     * The raw Consumer receives Object. The cast holds when this consumer is passed as subscribe's
     * error consumer, because RxJava calls that consumer with a Throwable.
     */
    @Override
    public void accept(Object throwable) {
        callback.onError((Throwable) throwable);
    }
}
