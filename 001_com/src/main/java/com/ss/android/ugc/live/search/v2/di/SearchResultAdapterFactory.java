/*
 * Dagger factory that builds a SearchResultAdapter by passing
 * SearchResultModule.provideSearchResultAdapter two things: a map from Integer keys to
 * ViewHolderFactory providers, and a MobService. Each get() calls get() on both providers before
 * calling the module. The map hands the adapter Provider objects rather than built holder
 * factories, so each holder factory is obtained only when get() is called on its entry. If the
 * module returns a null adapter, Preconditions.checkNotNull throws a NullPointerException with the
 * message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.adapter.SearchResultAdapter;
import com.ss.android.ugc.live.search.service.MobService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SearchResultAdapterFactory implements Factory<SearchResultAdapter> {
  private final SearchResultModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  private final Provider<MobService> holderProvider;

  public SearchResultAdapterFactory(
      SearchResultModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<MobService> holderProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public SearchResultAdapter get() {
    return provideAdapterDelegate(module, mapProvider.get(), holderProvider.get());
  }

  public static SearchResultAdapterFactory create(
      SearchResultModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<MobService> holderProvider) {
    return new SearchResultAdapterFactory(module, mapProvider, holderProvider);
  }

  public static SearchResultAdapter provideAdapterDelegate(
      SearchResultModule instance,
      Map<Integer, Provider<ViewHolderFactory>> map,
      MobService mobService) {
    return Preconditions.checkNotNull(
        instance.provideSearchResultAdapter(map, mobService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
