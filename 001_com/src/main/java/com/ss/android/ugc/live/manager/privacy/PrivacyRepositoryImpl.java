/*
 * Sends privacy and comment-push settings to the server through PrivacyManagerApi, subscribing
 * each request on the io scheduler and delivering its result on the Android main thread.
 */
package com.ss.android.ugc.live.manager.privacy;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacyRepositoryImpl implements PrivacyManager {
    Lazy<PrivacyManagerApi> api;

    public PrivacyRepositoryImpl(Lazy<PrivacyManagerApi> api) {
        this.api = api;
    }

    @Override
    public Observable<String> updateCommentPush(boolean show) {
        // The flag goes over the wire as a string; show=true sends "1" and show=false sends "0".
        int status = show ? 1 : 0;
        // api.get() resolves the Lazy on the first request, so the API is not created when this
        // repository is constructed.
        return api.get().allCommentPush(String.valueOf(status)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> setPrivacy(String key, String value) {
        return api.get().setPrivacy(key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> setPrivacy(String key, boolean open) {
        // Same mapping as updateCommentPush: open=true sends "1", open=false sends "0".
        int status = open ? 1 : 0;
        return api.get().setPrivacy(key, String.valueOf(status)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
