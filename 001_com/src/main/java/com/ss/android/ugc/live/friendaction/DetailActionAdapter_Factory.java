/*
 * Dagger factory for the FriendActionAdapter: each get resolves the current Integer-keyed map of
 * ViewHolderFactory providers and passes it to
 * FriendActionProvidesModule.provideDetailActionAdapter. The static create and provide methods
 * mirror the constructor and get for callers that hold the module directly.
 */
package com.ss.android.ugc.live.friendaction;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DetailActionAdapter_Factory implements Factory<FriendActionAdapter> {
  private final FriendActionDetailModule.FriendActionProvidesModule module;

  /**
   * The map's values stay Providers, so the adapter receives providers of factories rather than
   * built ViewHolderFactory instances.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  @Override
  public FriendActionAdapter get() {
    return provideDetailActionAdapter(module, viewHolderFactoriesProvider.get());
  }

  public DetailActionAdapter_Factory(
      FriendActionDetailModule.FriendActionProvidesModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    this.module = module;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  public static DetailActionAdapter_Factory create(
      FriendActionDetailModule.FriendActionProvidesModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    return new DetailActionAdapter_Factory(module, viewHolderFactoriesProvider);
  }

  public static FriendActionAdapter provideDetailActionAdapter(
      FriendActionDetailModule.FriendActionProvidesModule module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideDetailActionAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
