/*
 * Exposes a hashtag lookup to observers as two LiveData streams, one for the loaded HashTag and
 * one for the failure. queryHashTag subscribes to the repository's query and passes the
 * subscription to register, so results arrive asynchronously. Observers read the read-only
 * LiveData views returned by hashTag() and error(), while this class alone writes to the mutable
 * fields.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

import io.reactivex.functions.Consumer;

public class HashTagUnionViewModel extends PagingViewModel<Item> {
    private MutableLiveData<HashTag> hashTagLiveData = new MutableLiveData<>();
    private MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    private HashTagRepository hashTagRepository;

    public LiveData<Throwable> error() {
        return errorLiveData;
    }

    public LiveData<HashTag> hashTag() {
        return hashTagLiveData;
    }

    public HashTagUnionViewModel(HashTagRepository hashTagRepository) {
        this.hashTagRepository = hashTagRepository;
    }

    /**
     * The success value goes to the hashTag stream and the failure to the error stream, so each
     * call yields one of the two. Both use LiveData.setValue, which must run on the main thread,
     * so the repository stream has to deliver there. Calling this again adds another subscription
     * rather than replacing the earlier one.
     */
    public void queryHashTag(long challengeId) {
        register(hashTagRepository.query(challengeId).subscribe(new Consumer<HashTag>() {
            @Override
            public void accept(HashTag hashTag) {
                hashTagLiveData.setValue(hashTag);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                errorLiveData.setValue(t);
            }
        }));
    }
}
