/*
 * Fetches the Toutiao verification info. The API response is unwrapped to its data field, the
 * request runs on the RxJava io scheduler, and results are delivered on the Android main thread so
 * subscribers may touch views. Nothing runs until the Single is subscribed.
 */
package com.ss.android.ugc.live.account.verify.repository;

import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.live.account.verify.api.ToutiaoVerifyApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToutiaoVerifyRepositoryImpl implements VerifyRepository {

    private final ToutiaoVerifyApi api;

    public ToutiaoVerifyRepositoryImpl(ToutiaoVerifyApi api) {
        this.api = api;
    }

    @Override public Single<ToutiaoInfo> toutiaoVerifyInfo() {
        return api.toutiaoVerifyInfo()
                .map(response -> response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
