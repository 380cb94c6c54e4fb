/*
 * Supplies the SearchTagFragmentViewModel as a plain ViewModel by passing its members injector to
 * SearchFragmentModule.provideSearchTagViewModel, which constructs the view model with that
 * injector. Callers either use create then get, or the static provideSearchTagFragmentViewModel
 * with the injector in hand; both throw a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.search.v2.viewmodel.SearchTagFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTagViewModelFactory implements Factory<ViewModel> {
  private final SearchFragmentModule module;

  private final Provider<MembersInjector<SearchTagFragmentViewModel>> injectorProvider;

  public SearchTagViewModelFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchTagFragmentViewModel>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {
    // Returning the ViewModel type matches the map binding in the module; each call resolves the
    // injector and builds a new view model, since nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideSearchTagViewModel(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchTagViewModelFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchTagFragmentViewModel>> injectorProvider) {
    return new SearchTagViewModelFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideSearchTagViewModel(MembersInjector)}. */
  public static ViewModel provideSearchTagFragmentViewModel(
      SearchFragmentModule instance,
      MembersInjector<SearchTagFragmentViewModel> membersInjector) {
    return Preconditions.checkNotNull(
        instance.provideSearchTagViewModel(membersInjector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
