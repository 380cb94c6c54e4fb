/*
 * Dagger members injector that fills SearchResultViewModel's repository field from a Provider.
 * create wraps the provider; each injectMembers call asks it for one repository and hands that to
 * the static setter, which writes the package-private field directly.
 */
package com.ss.android.ugc.live.search.v2.viewmodel;

import com.ss.android.ugc.live.search.v2.repository.SearchResultRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultViewModelMembersInjector implements MembersInjector<SearchResultViewModel> {
  private final Provider<SearchResultRepository> repositoryProvider;

  public SearchResultViewModelMembersInjector(Provider<SearchResultRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchResultViewModel> create(Provider<SearchResultRepository> repositoryProvider) {  
      return new SearchResultViewModelMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchResultViewModel instance) {  
    injectMSearchResultRepository(instance, repositoryProvider.get());
  }

  public static void injectMSearchResultRepository(SearchResultViewModel instance, SearchResultRepository repository) {
    instance.repository = repository;
  }
}
