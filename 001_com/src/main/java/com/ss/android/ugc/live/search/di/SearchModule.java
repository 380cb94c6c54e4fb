/*
 * Binds the search data layer for one activity: a SearchApi made from the ServiceFactory, two
 * repositories built on that API and the user center, and two view models built on those
 * repositories. Both view models have the return type ViewModel, so each is put into a map keyed
 * by its class through ViewModelKey, and that key is the only thing that tells them apart. All
 * five bindings are PerActivity, so within one activity component each is created at most once.
 */
package com.ss.android.ugc.live.search.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.repository.ISearchRecommendRepository;
import com.ss.android.ugc.live.search.repository.ISearchRepository;
import com.ss.android.ugc.live.search.repository.SearchRecommendRepository;
import com.ss.android.ugc.live.search.repository.SearchRepository;
import com.ss.android.ugc.live.search.viewmodel.SearchRecommendViewModel;
import com.ss.android.ugc.live.search.viewmodel.SearchViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class SearchModule {
    @PerActivity
    @Provides
    public SearchApi provideSearchApi(ServiceFactory client){
        // Because of PerActivity, both repositories below receive the same SearchApi instance
        // within one activity component.
        return client.create(SearchApi.class);
    }
    @PerActivity
    @Provides
    public ISearchRecommendRepository provideSearchRecommendRepository(SearchApi api, IUserCenter userCenter){
        return new SearchRecommendRepository(api, userCenter);
    }

    @ViewModelKey(SearchRecommendViewModel.class)
    @PerActivity
    @IntoMap
    @Provides
    public ViewModel provideSearchRecommendViewModel(ISearchRecommendRepository repository, IUserCenter userCenter){
        return new SearchRecommendViewModel(repository, userCenter);
    }

    @PerActivity
    @Provides
    public ISearchRepository provideSearchRepository(SearchApi api, IUserCenter userCenter){
        return new SearchRepository(api, userCenter);
    }


    @ViewModelKey(SearchViewModel.class)
    @PerActivity
    @IntoMap
    @Provides
    public ViewModel provideSearchViewModel(ISearchRepository repository, IUserCenter userCenter){
        return new SearchViewModel(repository, userCenter);
    }
}
