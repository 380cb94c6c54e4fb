/*
 * Loads the search landing page, with its banners and tag groups, through SearchTagCache.
 * fetchPageData subscribes to one page request. A response with data publishes banners and tags to
 * LiveData, caches the tag list and signals success; a failure is emitted through errorSubject.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.search.v2.model.SearchTagGroup;
import com.ss.android.ugc.live.search.v2.repository.SearchTagCache;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SearchViewModelV2 extends RxViewModel {
    private final SearchTagCache repository;
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private final MutableLiveData<List<FeedBanner>> bannersLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchTagGroup>> tagsLiveData = new MutableLiveData<>();
    private final PublishSubject<Integer> successSubject=PublishSubject.create();

    public SearchViewModelV2(SearchTagCache repository) {
        this.repository = repository;
    }

    public LiveData<List<FeedBanner>> banners() {
        return bannersLiveData;
    }

    public Observable<Throwable> getError() {
        return errorSubject;
    }

    public PublishSubject<Integer> getSuccessSubject() {
        return successSubject;
    }

    public LiveData<List<SearchTagGroup>> tags() {
        return tagsLiveData;
    }

    public void fetchPageData() {
        register(repository.fetchPageData().subscribe(response -> {
            // A response with null data is dropped silently: no LiveData changes, no success
            // signal and no error.
            if (response.data != null) {
                bannersLiveData.setValue(response.data.getBanners());
                List<SearchTagGroup> tags = response.data.getTags();
                // Tags are handed to cacheTagList before they are published, so observers of tags
                // are notified only after that call returns.
                repository.cacheTagList(tags);
                tagsLiveData.setValue(tags);
                // The emitted 1 only marks completion; subscribers get no other data from it.
                successSubject.onNext(1);
            }
        }, throwable -> errorSubject.onNext(throwable)));
    }
}
