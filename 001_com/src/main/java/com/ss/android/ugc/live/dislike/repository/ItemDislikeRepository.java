/*
 * Wraps DislikeApi calls for media, ads and rooms. Each method takes the response's data field as
 * a DislikeResult, runs the request on the io scheduler and delivers results on the Android main
 * thread, so subscribers can update views.
 */
package com.ss.android.ugc.live.dislike.repository;

import com.ss.android.ugc.live.dislike.api.DislikeApi;
import com.ss.android.ugc.live.dislike.model.DislikeResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ItemDislikeRepository {
    /**
     * Set once by the constructor and shared by all three calls.
     */
    private DislikeApi api;

    public ItemDislikeRepository(DislikeApi dislikeApi) {
        this.api = dislikeApi;
    }

    public Observable<DislikeResult> dislikeMedia(long mediaId, String reason) {
        // Because this uses RxJava 2, a null data field makes map emit onError with a
        // NullPointerException instead of a null item.
        return this.api.dislikeMedia(mediaId, reason).map(dislikeJsonResponse -> (DislikeResult) dislikeJsonResponse.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DislikeResult> dislikeAd(long id, String refer, String reason, String type) {
        // The threading is the same as for media: the work runs on io and results arrive on the
        // main thread.
        return this.api.dislikeAd(id, refer, reason, type).map(dislikeJsonResponse -> (DislikeResult) dislikeJsonResponse.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DislikeResult> dislikeRoom(long id, long roomId, String requestId, String refer, String reason) {
        // The refer value is passed into two of the API's parameter positions, and reason goes
        // last.
        return this.api.dislikeRoom(id, roomId, requestId, refer, refer, reason).map(dislikeJsonResponse -> (DislikeResult) dislikeJsonResponse.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
