/*
 * Fetches the red dot from the api on the io scheduler and unwraps the response's data field.
 */
package com.ss.android.ugc.live.profile.reddot.repository;

import com.ss.android.ugc.live.profile.reddot.api.MainWindowRedDotApi;
import com.ss.android.ugc.live.profile.reddot.model.MainWindowRedDot;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MainWindowRedDotRepositoryImpl implements MainWindowRedDotRepository {
    private Lazy<MainWindowRedDotApi> api;

    public MainWindowRedDotRepositoryImpl(Lazy<MainWindowRedDotApi> api) {
        this.api = api;
    }

    @Override
    public Observable<MainWindowRedDot> getMainWindowRedDot() {
        // The api is obtained from the Lazy only when this method is called. Under RxJava 2, a
        // response whose data is null is delivered to subscribers as an error rather than as an
        // item.
        return api.get().getMainWindowRedDot()
                .subscribeOn(Schedulers.io())
                .map(res -> res.data);
    }
}
