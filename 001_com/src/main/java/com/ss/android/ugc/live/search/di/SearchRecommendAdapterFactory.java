/*
 * Supplies the recommendation list's PagingAdapter2 by taking an adapter delegate from its
 * provider and passing it to SearchViewHolderModule.provideSearchRecommendAdapter. The delegate is
 * how the view-holder factory map reaches this adapter, since the module builds that delegate from
 * the map in createAdapterDelegate.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRecommendAdapterFactory implements Factory<PagingAdapter2<WrapItem>> {
  private final SearchViewHolderModule module;
  private final Provider<PagingAdapter2.AdapterDelegate<WrapItem>> adapterDelegateProvider;

  public SearchRecommendAdapterFactory(
      SearchViewHolderModule module,
      Provider<PagingAdapter2.AdapterDelegate<WrapItem>> adapterDelegateProvider) {
    this.module = module;
    this.adapterDelegateProvider = adapterDelegateProvider;
  }

  @Override
  public PagingAdapter2<WrapItem> get() {
    // The delegate is fetched before the module call, so a failure while building it surfaces here
    // before any adapter exists.
    return provideSearchRecommendAdapter(module, adapterDelegateProvider.get());
  }

  public static SearchRecommendAdapterFactory create(
      SearchViewHolderModule module,
      Provider<PagingAdapter2.AdapterDelegate<WrapItem>> adapterDelegateProvider) {
    return new SearchRecommendAdapterFactory(module, adapterDelegateProvider);
  }

  public static PagingAdapter2<WrapItem> provideSearchRecommendAdapter(SearchViewHolderModule instance,
      PagingAdapter2.AdapterDelegate<WrapItem> delegate) {
    return Preconditions.checkNotNull(
        instance.provideSearchRecommendAdapter(delegate), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
