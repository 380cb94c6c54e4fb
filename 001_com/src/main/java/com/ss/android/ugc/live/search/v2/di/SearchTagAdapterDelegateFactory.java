/*
 * Supplies the adapter delegate for search results by passing the integer-keyed map of
 * ViewHolderFactory providers to SearchFragmentModule.provideAdapterDelegate, which wraps it in a
 * SearchMixedAdapter. The map holds Providers, so the individual row factories are not built when
 * the delegate is; get resolves only the map itself. A null delegate throws a NullPointerException
 * in both get and the static proxy.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SearchTagAdapterDelegateFactory implements Factory<PagingAdapter2.AdapterDelegate<SearchResultItem>> {
  private final SearchFragmentModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public SearchTagAdapterDelegateFactory(
      SearchFragmentModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public PagingAdapter2.AdapterDelegate<SearchResultItem> get() {
    // Calls the module on every get; no delegate is kept here.
    return Preconditions.checkNotNull(
        module.provideAdapterDelegate(mapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchTagAdapterDelegateFactory create(
      SearchFragmentModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new SearchTagAdapterDelegateFactory(module, mapProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideAdapterDelegate(Map)}. */
  public static PagingAdapter2.AdapterDelegate<SearchResultItem> provideAdapterDelegate(
      SearchFragmentModule instance,
      Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
    return Preconditions.checkNotNull(
        instance.provideAdapterDelegate(factoryMap),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
