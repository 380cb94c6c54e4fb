/*
 * Produces the PagingAdapter2 for blocked users by taking a delegate from its provider and
 * wrapping it through BlockModule.provideBlockAdapter. Each get() asks the provider again, so
 * whether the delegate is shared depends on that provider.
 */
package com.ss.android.ugc.live.block.di;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockAdapterFactory implements Factory<PagingAdapter2<User>> {
  private final Provider<PagingAdapter2.AdapterDelegate<User>> adapterProvider;

  public BlockAdapterFactory(Provider<PagingAdapter2.AdapterDelegate<User>> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PagingAdapter2<User> get() {
    return provideBlockAdapter(adapterProvider.get());
  }

  public static BlockAdapterFactory create(
      Provider<PagingAdapter2.AdapterDelegate<User>> adapterProvider) {
    return new BlockAdapterFactory(adapterProvider);
  }

  public static PagingAdapter2<User> provideBlockAdapter(
      PagingAdapter2.AdapterDelegate<User> adapter) {
    // A null from the module becomes an exception here instead of being returned.
    return Preconditions.checkNotNull(
        BlockModule.provideBlockAdapter(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
