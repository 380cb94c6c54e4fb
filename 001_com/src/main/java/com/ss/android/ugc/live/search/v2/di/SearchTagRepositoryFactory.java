/*
 * Dagger factory for SearchTagFragmentRepository. It passes a MembersInjector, rather than
 * finished dependencies, to SearchFragmentModule.provideSearchTagFragmentRepository.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.v2.repository.SearchTagFragmentRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchTagRepositoryFactory implements Factory<SearchTagFragmentRepository> {
  private final SearchFragmentModule module;

  /**
   * A MembersInjector fills the Inject-annotated fields and methods of an existing
   * SearchTagFragmentRepository. That lets the module construct the object itself and still have
   * the graph supply its members.
   */
  private final Provider<MembersInjector<SearchTagFragmentRepository>> injectorProvider;

  public SearchTagRepositoryFactory(SearchFragmentModule module,
      Provider<MembersInjector<SearchTagFragmentRepository>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public SearchTagFragmentRepository get() {
    return provideTagRepository(module, injectorProvider.get());
  }

  public static SearchTagRepositoryFactory create(SearchFragmentModule module,
      Provider<MembersInjector<SearchTagFragmentRepository>> injectorProvider) {
    return new SearchTagRepositoryFactory(module, injectorProvider);
  }

  public static SearchTagFragmentRepository provideTagRepository(SearchFragmentModule instance,
      MembersInjector<SearchTagFragmentRepository> injector) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchTagFragmentRepository(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
