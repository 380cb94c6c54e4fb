/*
 * Supplies the follow list's PagingAdapter2 by pulling the view-holder factory map from its
 * provider and handing it to FollowAdapterModule.provideFollowItemAdapter. The work sits in the
 * static provideFollowItemAdapter, so a caller that already holds a module and map can skip the
 * factory. checkNotNull turns a null from the module into a NullPointerException with a fixed
 * message.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowItemAdapterFactory implements Factory<PagingAdapter2<SearchItem>> {
  private final FollowAdapterModule module;
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FollowItemAdapterFactory(
      FollowAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public PagingAdapter2<SearchItem> get() {
    // Each get() builds a new adapter, because the per-activity reuse declared on the module
    // method is not applied inside this class.
    return provideFollowItemAdapter(module, mapProvider.get());
  }

  public static FollowItemAdapterFactory create(
      FollowAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new FollowItemAdapterFactory(module, mapProvider);
  }

  public static PagingAdapter2<SearchItem> provideFollowItemAdapter(
      FollowAdapterModule instance,
      Map<Integer, Provider<ViewHolderFactory>> map) {
    return Preconditions.checkNotNull(
        instance.provideFollowItemAdapter(map), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
