/*
 * Fetches a page of users for a vote result, keyed by qid and option_id, with a cursor and limit
 * for paging. The API's list response passes through unchanged, with the request on io and
 * delivery on the main thread.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.detail.api.VoteResultApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoteResultModel {
    private VoteResultApi api;

    public VoteResultModel(VoteResultApi api) {
        this.api = api;
    }

    public Observable<ListResponse<User>> getVoteResult(final long qid, final long option_id, long cursor, long limit) {
        return this.api.getVoteResult(qid, option_id, cursor, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



}
