/*
 * Fetches the users behind a vote's results for up to three option ids and publishes the list
 * response. A failed request publishes null instead, so observers must treat null as the failure
 * case.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.vm.model.VoteResultModel;

public class DetailVoteUserViewModel extends RxViewModel {
    private VoteResultModel voteResultModel;
    private MutableLiveData<ListResponse<User>> voteResultData;

    public MutableLiveData<ListResponse<User>> getVoteResultData() {
        return voteResultData;
    }

    public DetailVoteUserViewModel(VoteResultModel voteResultModel) {
        this.voteResultModel = voteResultModel;
        voteResultData = new MutableLiveData<>();
    }

    /**
     * All three option ids go unchanged to VoteResultModel; setValue in the callbacks requires
     * results on the main thread.
     */
    public void queryVoteResult(long itemId, long firstOptionId, long secondOptionId, long thirdOptionId) {
        register(voteResultModel.getVoteResult(itemId, firstOptionId, secondOptionId, thirdOptionId)
                .subscribe(response -> voteResultData.setValue(response),
                        throwable -> voteResultData.setValue(null)));
    }
}
