/*
 * Supplies a CircleFeedAdapter by asking CommunityModule to build one from a map of integer keys
 * to ViewHolderFactory providers. get() fetches the map anew on each call and hands it to the
 * static provideCircleFeedAdapter, which refuses a null result.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.widgets.adapter.CircleFeedAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleFeedAdapterFactory implements Factory<CircleFeedAdapter> {
  private final CommunityModule module;

  /**
   * The map values are providers, not instances, so getting the map does not by itself build each
   * ViewHolderFactory.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public CircleFeedAdapterFactory(CommunityModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public CircleFeedAdapter get() {
    return provideCircleFeedAdapter(module, mapProvider.get());
  }

  /**
   * Only stores its arguments, so no dependency is resolved until get().
   */
  public static CircleFeedAdapterFactory create(CommunityModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new CircleFeedAdapterFactory(module, mapProvider);
  }

  public static CircleFeedAdapter provideCircleFeedAdapter(CommunityModule instance,
      Map<Integer, Provider<ViewHolderFactory>> mapProvideFactories) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideCircleFeedAdapter(mapProvideFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
