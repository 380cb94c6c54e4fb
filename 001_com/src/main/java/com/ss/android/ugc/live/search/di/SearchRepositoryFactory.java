/*
 * Supplies ISearchRepository by resolving a SearchApi and an IUserCenter from their providers and
 * passing them to SearchModule.provideSearchRepository. It takes the same two inputs as the
 * recommendation repository factory. Because the module scopes SearchApi per activity, both
 * repositories receive the same API instance when their providers come from one activity
 * component.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.repository.ISearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory<ISearchRepository> {
  private final SearchModule module;
  private final Provider<SearchApi> apiProvider;
  private final Provider<IUserCenter> userCenterProvider;

  public SearchRepositoryFactory(
      SearchModule module,
      Provider<SearchApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ISearchRepository get() {
    return provideSearchRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static SearchRepositoryFactory create(
      SearchModule module,
      Provider<SearchApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new SearchRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  public static ISearchRepository provideSearchRepository(SearchModule instance, SearchApi api,
      IUserCenter userCenter) {
    // A null repository from the module throws NullPointerException here with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideSearchRepository(api, userCenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
