/*
 * Turns the account-status request into an Observable of AccountStatus.
 */
package com.ss.android.ugc.live.main.accountstatus;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountStatusRepositoryImpl implements AccountStatusRepository{
    private Lazy<AccountStatusApi> apiLazy;

    public AccountStatusRepositoryImpl(Lazy<AccountStatusApi> apiLazy) {
        this.apiLazy = apiLazy;
    }

    @Override
    public Observable<AccountStatus> queryAccountStatus() {
        // apiLazy.get() and getAccountStatus() run on the calling thread when this method is
        // called, not on subscribe; the request then runs on the IO scheduler and results arrive
        // on the main thread, while null or non-AccountStatus data ends the stream with an error.
        return apiLazy.get().getAccountStatus()
                .map(response -> (AccountStatus) response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
