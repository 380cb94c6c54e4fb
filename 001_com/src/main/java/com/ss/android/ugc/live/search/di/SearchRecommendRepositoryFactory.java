/*
 * Supplies ISearchRecommendRepository. It resolves a SearchApi and an IUserCenter from their
 * providers and passes both to SearchModule.provideSearchRecommendRepository, whose result is
 * checked for null before it is returned. The constructor and create only store references and
 * touch no provider until get() is called, so building this factory does not create the API or
 * user center.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.repository.ISearchRecommendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRecommendRepositoryFactory implements Factory<ISearchRecommendRepository> {
  private final SearchModule module;
  private final Provider<SearchApi> apiProvider;
  private final Provider<IUserCenter> userCenterProvider;

  public SearchRecommendRepositoryFactory(
      SearchModule module,
      Provider<SearchApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ISearchRecommendRepository get() {
    // The API is resolved before the user center, following the module method's parameter order,
    // and both are fetched again on each get().
    return provideSearchRecommendRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static SearchRecommendRepositoryFactory create(
      SearchModule module,
      Provider<SearchApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new SearchRecommendRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  public static ISearchRecommendRepository provideSearchRecommendRepository(SearchModule instance,
      SearchApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(
        instance.provideSearchRecommendRepository(api, userCenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
