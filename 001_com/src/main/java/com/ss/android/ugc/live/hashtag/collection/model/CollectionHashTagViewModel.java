/*
 * Paging view model for hashtag collection lists: fetchHashTagList asks HashTagRepository for the
 * list that belongs to an id and hands the result to PagingViewModel's register.
 */
package com.ss.android.ugc.live.hashtag.collection.model;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

public class CollectionHashTagViewModel extends PagingViewModel<CollectionHashTag> {
    private MutableLiveData<Boolean> loading;
    HashTagRepository repository;
    IUserCenter userCenter;

    public void fetchHashTagList(long id) {
        register(repository.fetchCollectionHashTagList(id));
    }

    public CollectionHashTagViewModel(HashTagRepository repository, IUserCenter userCenter) {
        this.repository = repository;
        this.userCenter = userCenter;
        // loading starts as false, and the repository and user center are set only through this
        // constructor.
        loading = new MutableLiveData<>();
        loading.setValue(false);
    }
}
