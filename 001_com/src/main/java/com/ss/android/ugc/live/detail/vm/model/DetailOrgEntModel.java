/*
 * Forwards a phone-number update for a media id to the injected API, returning its response stream
 * without adding any scheduler choice.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.detail.api.DetailOrgEntApi;

import io.reactivex.Observable;

public class DetailOrgEntModel {
    DetailOrgEntApi api;

    public DetailOrgEntModel(DetailOrgEntApi api) {
        this.api = api;
    }

    public Observable<Response<Object>> updatePhone(String phone, int mediaId) {
        return api.updatePhone(phone, mediaId);
    }


}
