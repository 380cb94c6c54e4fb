/*
 * Members injector for SearchTagFragmentViewModel that sets its two injected fields from
 * providers. injectMembers takes one value from each provider per call, user center first and
 * repository second, and passes them to static setters that write the package-private fields
 * directly. The setters can also be called on their own to inject a single field.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.v2.repository.SearchTagFragmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagFragmentViewModelMembersInjector implements MembersInjector<SearchTagFragmentViewModel> {
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<SearchTagFragmentRepository> repositoryProvider;

  public SearchTagFragmentViewModelMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<SearchTagFragmentRepository> repositoryProvider) {  
    this.userCenterProvider = userCenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchTagFragmentViewModel> create(Provider<IUserCenter> userCenterProvider, Provider<SearchTagFragmentRepository> repositoryProvider) {  
      return new SearchTagFragmentViewModelMembersInjector(userCenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SearchTagFragmentViewModel instance) {  
    // Each get call may return a new or a shared instance, depending on how the provider is bound.
    injectUserCenter(instance, userCenterProvider.get());
    injectSearchTagFragmentRepository(instance, repositoryProvider.get());
  }

  public static void injectSearchTagFragmentRepository(SearchTagFragmentViewModel instance, SearchTagFragmentRepository repository) {
    instance.repository = repository;
  }

  public static void injectUserCenter(SearchTagFragmentViewModel instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
