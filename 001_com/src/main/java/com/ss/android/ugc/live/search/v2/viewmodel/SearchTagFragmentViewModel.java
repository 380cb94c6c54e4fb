/*
 * Paging view model for search tag results, with its user center and repository injected in the
 * constructor; start asks the repository for a listing from the given offset and registers it with
 * the base class.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;
import com.ss.android.ugc.live.search.v2.repository.SearchTagFragmentRepository;

import dagger.MembersInjector;

import javax.inject.Inject;

public class SearchTagFragmentViewModel extends PagingViewModel<SearchResultItem> {
    @Inject
    IUserCenter userCenter;
    @Inject
    SearchTagFragmentRepository repository;

    public SearchTagFragmentViewModel(MembersInjector<SearchTagFragmentViewModel> injects) {
        injects.injectMembers(this);
    }

    public void start(int offset, boolean isReload) {
        register(repository.start(offset, isReload));
    }
}
