/*
 * Wraps OneStepBindApi so the one-step bind request runs on the io scheduler and its raw answer
 * arrives on the Android main thread.
 */
package com.ss.android.ugc.livemobile.present;

import com.ss.android.ugc.livemobile.api.OneStepBindApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneStepBindRepository implements IOneStepBindRepository {
    private final OneStepBindApi api;

    public OneStepBindRepository(OneStepBindApi api) {
        this.api = api;
    }

    @Override
    public Observable<String> oneStepBind(String token, String from) {
        // The main-thread hop matters because OneStepBindViewModel passes the answer to
        // MutableLiveData.setValue, which must run on the main thread.
        return api.oneStepBind(token, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
