/*
 * Sends a vote for one option of an item and publishes the returned option list. Only a non-null
 * response with a non-empty list is published; an empty result and any error are both dropped,
 * leaving the previous value in voteData.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.vm.model.VoteModel2;

import java.util.List;

public class DetailVoteViewModel extends RxViewModel {
    private VoteModel2 voteModel;
    private MutableLiveData<List<VoteInfo.VoteOptionStruct>> voteData;

    public MutableLiveData<List<VoteInfo.VoteOptionStruct>> getVoteData() {
        return voteData;
    }

    public DetailVoteViewModel(VoteModel2 voteModel) {
        this.voteModel = voteModel;
        voteData = new MutableLiveData<>();
    }

    /**
     * setValue in the callback requires the vote observable to deliver on the main thread.
     */
    public void vote(long itemId, long optionId) {
        register(voteModel.vote(itemId, optionId)
                .subscribe(response -> {
                            if (response != null && !CollectionUtils.isEmpty(response.data)) {
                                voteData.setValue(response.data);
                            }
                        },
                        throwable -> {
                        }));
    }
}
