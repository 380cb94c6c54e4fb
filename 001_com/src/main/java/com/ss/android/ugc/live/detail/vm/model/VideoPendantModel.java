/*
 * Fetches two pendant-related responses from the injected API: a widget response selected by an
 * integer type, and a pendant reward. Both requests subscribe on the io scheduler and are observed
 * on the Android main thread. The full Response wrapper is passed through rather than unwrapped.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.detail.api.VideoPendantApi;
import com.ss.android.ugc.live.detail.guide.WidgetResponse;
import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoPendantModel {
    private VideoPendantApi api;

    public VideoPendantModel(VideoPendantApi api) {
        this.api = api;
    }

    public Observable<Response<WidgetResponse>> getFragmentOpenResponse(int type) {
        return api.getFragmentOpenResponse(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<PendantReward>>  getVideoPendantReward() {
        return api.getVideoPendantReward().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
