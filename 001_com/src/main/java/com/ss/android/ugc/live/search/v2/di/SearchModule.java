/*
 * Dagger module that provides the search API, created through ServiceFactory, and a
 * SearchBoxWordManager built on it. Both are PerApplication, so every injection in that scope
 * shares one manager and its subjects.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.api.SearchAppApi;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchModule {
    @PerApplication
    @Provides
    public SearchBoxWordManager provideSearchBoxWordManager(SearchAppApi searchApi){
        return new SearchBoxWordManager(searchApi);
    }
    @PerApplication
    @Provides
    public SearchAppApi provideSearchApi(ServiceFactory factory){
        return factory.create(SearchAppApi.class);
    }
}
