/*
 * Dagger factory supplying a ViewModel from SearchResultModule.provideSearchResultModel, to which
 * it passes a MembersInjector for SearchResultViewModel. get() pulls an injector from
 * injectorProvider each time, so every call asks the module for a ViewModel again; whether the
 * result is a new instance depends on the module. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.search.v2.viewmodel.SearchResultViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultViewModelFactory implements Factory<ViewModel> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchResultViewModel>> injectorProvider;

  public SearchResultViewModelFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultViewModel>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {
    return provideSearchResultModel(module, injectorProvider.get());
  }

  public static SearchResultViewModelFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultViewModel>> injectorProvider) {
    return new SearchResultViewModelFactory(module, injectorProvider);
  }

  public static ViewModel provideSearchResultModel(
      SearchResultModule instance, MembersInjector<SearchResultViewModel> injector) {
    return Preconditions.checkNotNull(
        instance.provideSearchResultModel(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
