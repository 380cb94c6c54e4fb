/*
 * Paging view model for search results. Keywords passed to search go through a debounced subject,
 * and each keyword that gets through starts a repository search whose listing is registered with
 * the base class. A second subscription keeps the follow status of loaded users in step with the
 * user center.
 */
package com.ss.android.ugc.live.search.viewmodel;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.repository.ISearchRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class SearchViewModel extends PagingViewModel<SearchItem> {

    private ISearchRepository repository;
    private PublishSubject<String> querySubject = PublishSubject.create();

    public ISearchRepository searchRepository() {
        return repository;
    }

    public void search(String keyWord) {
        // Empty or null keywords are dropped here, and again by the filter in the pipeline.
        if (!TextUtils.isEmpty(keyWord)) {
            querySubject.onNext(keyWord);
        }
    }

    public SearchViewModel(ISearchRepository repository, IUserCenter userCenter) {
        this.repository = repository;
        // Debounce waits for 200 ms of quiet: typing a, ab, abc less than 200 ms apart, then
        // pausing, searches only abc.
        register(querySubject.filter(keyWord -> !TextUtils.isEmpty(keyWord))
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyWord -> {
                    register(repository.search(keyWord));
                }, SearchErrorConsumer.instance));
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    SearchItem item = find(searchItem -> searchItem.getUser().getId() == user.getId());
                    // The row is refreshed only when the status actually differs, which avoids
                    // redundant adapter updates.
                    if (item != null && user.getFollowStatus() != item.getUser().getFollowStatus()) {
                        item.getUser().setFollowStatus(user.getFollowStatus());
                        updateAdapterItem(indexOf(item));
                    }
                }, UserFollowErrorConsumer.instance));
    }
}
