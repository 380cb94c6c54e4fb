/*
 * Paging view model for recommended search items wrapped in WrapItem. start registers the
 * repository's recommendation listing and subscribes to user updates from the user center. When an
 * updated user matches the user of a loaded type 3 item, that item takes the new follow status and
 * its adapter row is refreshed.
 */
package com.ss.android.ugc.live.search.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.repository.ISearchRecommendRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchRecommendViewModel extends PagingViewModel<WrapItem> {
    private ISearchRecommendRepository repository;
    private IUserCenter userCenter;

    public ISearchRecommendRepository searchRepository() {
        return repository;
    }

    public SearchRecommendViewModel(ISearchRecommendRepository repository, IUserCenter userCenter) {
        this.repository = repository;
        this.userCenter = userCenter;
    }

    /**
     * Calling start again registers another listing and another user subscription.
     */
    public void start() {
        //获取推荐列表
        register(repository.recommendList());
        //监听关注变化
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // items of type 3 wrap a SearchItem
                    WrapItem wrapItem = find(item ->
                            item.getType() == 3 && ((SearchItem) item.getObject()).getUser().getId() == user.getId());
                    // A null result means no loaded item matches, and the update is skipped.
                    if (wrapItem != null) {
                        ((SearchItem) wrapItem.getObject()).getUser().setFollowStatus(user.getFollowStatus());
                        updateAdapterItem(indexOf(wrapItem));
                    }
                }, RecommendErrorConsumer.instance));
    }
}
