/*
 * Paging view model for a search-result feed of FeedItem entries. The injected repository runs
 * each query; startQuery registers the returned paging listing with the base class and forwards
 * the data source's position updates into positionLiveData, which callers watch through pos.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.search.v2.repository.SearchResultRepository;

import dagger.MembersInjector;

import javax.inject.Inject;

public class SearchResultViewModel extends PagingViewModel<FeedItem> {
    @Inject
    SearchResultRepository repository;

    /**
     * Holds the latest position reported by a query's feed data source; it has no value until one
     * is reported.
     */
    protected MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    public SearchResultViewModel(MembersInjector<SearchResultViewModel> memberInjector) {
        // Injection runs inside the constructor, so repository is set before any other method can
        // be called.
        memberInjector.injectMembers(this);
    }

    public SearchResultRepository getSearchResultRepository() {
        return this.repository;
    }

    public LiveData<Integer> pos() {
        return positionLiveData;
    }

    public void clear() {
        this.repository.clear();
    }

    public FeedDataKey feedDataKey() {
        return this.repository.getFeedDataKey();
    }

    public void startQuery(final String keyword, int delete, boolean clear, int limit) {
        FeedQueryResult FeqQueryResult = repository.startQuery(keyword, delete, clear, limit);

        register((PagingListing<FeedItem>) FeqQueryResult.data);

        ((FeedDataSource) FeqQueryResult.extra).pos.observeForever(pos -> positionLiveData.setValue(pos));
    }
}
