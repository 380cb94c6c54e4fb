/*
 * Turns the paging library's boundary events into the controller's end-of-list and empty-list
 * LiveData.
 */
package com.ss.android.ugc.core.paging.cache;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;

public class PagingBoundaryCallback<V> extends PagedList.BoundaryCallback<V> {

    private MutableLiveData<Boolean> hasMoreLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyLive = new MutableLiveData<>();

    public PagingBoundaryCallback(MutableLiveData<Boolean> hasMoreLive, MutableLiveData<Boolean> emptyLive) {
        this.hasMoreLive = hasMoreLive;
        this.emptyLive = emptyLive;
    }

    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();
        // postValue lets the event reach the LiveData from whichever thread delivers it.
        emptyLive.postValue(true);
    }

    @Override
    public void onItemAtEndLoaded(V itemAtEnd) {
        super.onItemAtEndLoaded(itemAtEnd);
        // Called once the last loaded item is the end of the data, so no more pages follow.
        hasMoreLive.postValue(false);
    }
}
