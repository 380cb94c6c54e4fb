/*
 * Supplies the search list's adapter delegate by reading the view-holder factory map from its
 * provider and passing it to SearchViewHolderModule.createAdapterDelegate. The static
 * provideAdapterDelegate makes the actual call, so it can also be used without a factory instance.
 * It rejects a null result with checkNotNull.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AdapterDelegateFactory implements Factory<PagingAdapter2.AdapterDelegate<WrapItem>> {
  private final SearchViewHolderModule module;
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public AdapterDelegateFactory(
      SearchViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public PagingAdapter2.AdapterDelegate<WrapItem> get() {
    // Nothing is cached here. Each get() fetches the map from mapProvider again and asks the
    // module for a new delegate, so any reuse of one delegate is not handled in this class.
    return provideAdapterDelegate(module, mapProvider.get());
  }

  public static AdapterDelegateFactory create(
      SearchViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new AdapterDelegateFactory(module, mapProvider);
  }

  public static PagingAdapter2.AdapterDelegate<WrapItem> provideAdapterDelegate(
      SearchViewHolderModule instance,
      Map<Integer, Provider<ViewHolderFactory>> creatorMap) {
    return Preconditions.checkNotNull(
        instance.createAdapterDelegate(creatorMap), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
