/*
 * Implements SyncRepository on top of SyncApi. It turns product names into numeric ids and turns
 * the enable flag into an action string. Calls that return data unwrap it from the response. Most
 * calls run on the io scheduler and deliver results on the Android main thread.
 */
package com.ss.android.ugc.live.manager.bind.repository;

import android.text.TextUtils;

import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.live.manager.bind.api.SyncApi;
import com.ss.android.ugc.live.manager.bind.model.SyncKeyInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SyncRepositoryImpl implements SyncRepository {

    SyncApi api;

    public SyncRepositoryImpl(SyncApi api) {
        this.api = api;
    }

    /**
     * Builds the action field value: true becomes "allow", false becomes "deny".
     */
    static String toAllowDeny(boolean enable) {
        return enable ? "allow" : "deny";
    }

    /**
     * Maps a product name to the server's id. "AWEME" gives 1128; null, empty or any other name
     * gives -1, and -1 is still sent to the server.
     */
    static int toProductId(String product) {
        int productId = -1;
        if (!TextUtils.isEmpty(product)) {
            switch (product) {
                case "AWEME":
                    productId = 1128;
                    break;
                default:
                    break;
            }
        }
        return productId;
    }

    @Override
    public Single<ToutiaoInfo> getToutiaoInfo() {
        // map unwraps the data field. In RxJava 2, a mapper that returns null ends the Single with
        // a NullPointerException instead of emitting null.
        return api.getToutiaoInfo()
                .map(toutiaoInfoResponse -> toutiaoInfoResponse.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<SyncKeyInfo> getBindKey(String product) {
        return api.getBindKey(toProductId(product))
                .map(syncKeyInfoResponse -> syncKeyInfoResponse.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable bind(String bindKey) {
        // ignoreElement drops the response body, so the Completable completes on any successful
        // response and only signals network or parsing errors.
        return api.bind(bindKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement();
    }

    @Override
    public Completable unbind(String product) {
        // No subscribeOn or observeOn is applied here, so both the request and its completion run
        // on whatever threads the subscriber's own chain chooses.
        return api.unbind(toProductId(product)).ignoreElement();
    }

    @Override
    public Completable syncAll(String product, boolean enable) {
        return api.syncAll(toProductId(product), toAllowDeny(enable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement();
    }
}
