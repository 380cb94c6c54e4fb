/*
 * Dagger factory for the per-activity FollowSocialAdapter. On each get() it takes the multibound
 * map from int keys to view-holder factory providers and passes it to the module's static
 * provider. The adapter later uses that map to build its rows.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowSocialAdapterFactory implements Factory<FollowSocialAdapter> {
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FollowSocialAdapterFactory(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public FollowSocialAdapter get() {
    return provideFollowSocialAdapter(mapProvider.get());
  }

  public static FollowSocialAdapterFactory create(
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new FollowSocialAdapterFactory(mapProvider);
  }

  public static FollowSocialAdapter provideFollowSocialAdapter(
      Map<Integer, Provider<ViewHolderFactory>> factoryProviderMapNew) {
    // The map keeps Provider values, so the adapter can create a holder factory lazily for each
    // key it needs.
    return Preconditions.checkNotNull(FollowSocialModule.provideFollowSocialAdapter(factoryProviderMapNew), "Cannot return null from a non-@Nullable @Provides method");
  }
}
