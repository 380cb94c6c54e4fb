/*
 * Supplies the PagingAdapter2 for search results by resolving the adapter delegate and passing it
 * to SearchFragmentModule.provideSearchTagAdapter, which constructs the adapter around it. get
 * asks the delegate provider before calling the module, which is how the row factory map reaches
 * the adapter. A null adapter from the module throws a NullPointerException in get and in the
 * static proxy.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTagAdapterFactory implements Factory<PagingAdapter2<SearchResultItem>> {
  private final SearchFragmentModule module;

  private final Provider<PagingAdapter2.AdapterDelegate<SearchResultItem>> adapterDelegateProvider;

  public SearchTagAdapterFactory(
      SearchFragmentModule module,
      Provider<PagingAdapter2.AdapterDelegate<SearchResultItem>> adapterDelegateProvider) {
    this.module = module;
    this.adapterDelegateProvider = adapterDelegateProvider;
  }

  @Override
  public PagingAdapter2<SearchResultItem> get() {
    // Every call builds a new adapter through the module; this class keeps none.
    return Preconditions.checkNotNull(
        module.provideSearchTagAdapter(adapterDelegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchTagAdapterFactory create(
      SearchFragmentModule module,
      Provider<PagingAdapter2.AdapterDelegate<SearchResultItem>> adapterDelegateProvider) {
    return new SearchTagAdapterFactory(module, adapterDelegateProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideSearchTagAdapter(PagingAdapter2.AdapterDelegate)}. */
  public static PagingAdapter2<SearchResultItem> provideSearchTagAdapter(
      SearchFragmentModule instance,
      PagingAdapter2.AdapterDelegate<SearchResultItem> delegate) {
    return Preconditions.checkNotNull(
        instance.provideSearchTagAdapter(delegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
