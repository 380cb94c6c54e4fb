/*
 * Dagger factory for CollectionHashTagAdapter. get() resolves the map of view-holder factories
 * keyed by integer and passes it to the module's provideCollectionHashTagAdapter. The static
 * method lets the same construction run without a factory instance.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionHashTagAdapter;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule.Providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CollectionHashTagAdapterFactory implements Factory<CollectionHashTagAdapter> {
  private final Providers module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public CollectionHashTagAdapterFactory(Providers module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public CollectionHashTagAdapter get() {
    // The map is resolved again on every call, and this factory keeps no cache, so each get()
    // builds a new adapter.
    return provideCollectionHashTagAdapter(module, mapProvider.get());
  }

  public static CollectionHashTagAdapterFactory create(Providers module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new CollectionHashTagAdapterFactory(module, mapProvider);
  }

  public static CollectionHashTagAdapter provideCollectionHashTagAdapter(
      Providers instance, Map<Integer, Provider<ViewHolderFactory>> map) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideCollectionHashTagAdapter(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
