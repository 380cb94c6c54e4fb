/*
 * Repository that calls AdInspireApi and unwraps each Response to its data payload. Both overloads
 * follow the same chain: the request runs on the RxJava io scheduler and the result is delivered
 * on the Android main thread.
 */
package com.ss.android.ugc.live.ad.inspire;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ad.SSAdInspireResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AdInspireRepositoryImpl implements AdInspireRepository {
    private AdInspireApi api;

    public AdInspireRepositoryImpl(AdInspireApi api) {
        this.api = api;
    }

    @Override
    public Observable<SSAdInspireResult> fetchInspire(String link) {
        // Because observeOn comes before map, the unwrapping runs on the main thread. If
        // response.data is null, RxJava 2's map treats the null as an error and emits a
        // NullPointerException downstream.
        return this.api.fetchInspire(link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SSAdInspireResult>, SSAdInspireResult>() {
            @Override
            public SSAdInspireResult apply(Response<SSAdInspireResult> response) {
                return response.data;
            }
        });
    }

    @Override
    public Observable<SSAdInspireResult> fetchInspire(long adId, long groupId, String downloadUrl) {
        // Same threading and unwrapping as the link overload, with only the request arguments
        // differing.
        return this.api.fetchInspire(adId, groupId, downloadUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SSAdInspireResult>, SSAdInspireResult>() {
            @Override
            public SSAdInspireResult apply(Response<SSAdInspireResult> response) {
                return response.data;
            }
        });
    }
}
