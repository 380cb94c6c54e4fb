/*
 * Builds the adapter delegate for the block list. Each get() fetches the view-holder factory map
 * from its provider and hands it to BlockModule.provideBlockAdapterDelegate. create() is the
 * static entry point, and the static provide method can also be called directly with a ready map.
 */
package com.ss.android.ugc.live.block.di;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class BlockAdapterDelegateFactory implements Factory<PagingAdapter2.AdapterDelegate<User>> {
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public BlockAdapterDelegateFactory(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public PagingAdapter2.AdapterDelegate<User> get() {
    return provideBlockAdapterDelegate(mapProvider.get());
  }

  public static BlockAdapterDelegateFactory create(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new BlockAdapterDelegateFactory(mapProvider);
  }

  public static PagingAdapter2.AdapterDelegate<User> provideBlockAdapterDelegate(
      Map<Integer, Provider<ViewHolderFactory>> factory) {
    // Throws with the given message if the module returns null, so callers of get() can assume a
    // non-null delegate.
    return Preconditions.checkNotNull(
        BlockModule.provideBlockAdapterDelegate(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
