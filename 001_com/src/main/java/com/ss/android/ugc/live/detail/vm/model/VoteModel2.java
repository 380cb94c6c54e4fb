/*
 * Submits a vote with qid and option_id and returns the API's list response of vote option
 * structs, making the request on the io scheduler and delivering on the Android main thread.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.live.detail.api.VoteApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoteModel2 {
    private VoteApi api;

    public VoteModel2(VoteApi api) {
        this.api = api;
    }

    public Observable<ListResponse<VoteInfo.VoteOptionStruct>> vote(final long qid, final long option_id) {
        return this.api.vote(qid, option_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
