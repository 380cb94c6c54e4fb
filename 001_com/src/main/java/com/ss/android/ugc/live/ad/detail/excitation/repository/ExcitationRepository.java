/*
 * Passes the given log extra straight to ExcitationApi.getGoldCoin and returns that Observable
 * unchanged, adding no caching, threading or error handling.
 */
package com.ss.android.ugc.live.ad.detail.excitation.repository;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.ad.detail.excitation.model.ExcitationResult;

import io.reactivex.Observable;

public class ExcitationRepository {

    private final ExcitationApi api;

    public ExcitationRepository(ExcitationApi api) {
        this.api = api;
    }

    public Observable<Response<ExcitationResult>> getGoldCoin(String logExtra) {
        return api.getGoldCoin(logExtra);
    }

}
