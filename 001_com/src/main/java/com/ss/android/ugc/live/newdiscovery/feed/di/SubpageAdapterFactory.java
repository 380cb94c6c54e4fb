/*
 * Builds the FindFeedAdapter from two inputs through
 * FindFeedModule.SubpageModule.provideSubpageAdapter. The first is a map of Integer keys to
 * ViewHolderFactory providers, and the second is a MobService. The holder factories produced by
 * the banner and video providers in this package have the value type this map carries. The map
 * values stay providers, so no holder factory is resolved here.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter;
import com.ss.android.ugc.live.search.service.MobService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SubpageAdapterFactory implements Factory<FindFeedAdapter> {
  private final FindFeedModule.SubpageModule module;

  /**
   * Each get() fetches the map once and passes it to the module unchanged.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider;

  /**
   * Typed as MobService, the type FindVideoShowServiceFactory produces.
   */
  private final Provider<MobService> videoServiceProvider;

  @Override
  public FindFeedAdapter get() {
    // The map is resolved before the service, because arguments are evaluated left to right.
    return provideSubpageAdapter(module, holderFactoriesProvider.get(), videoServiceProvider.get());
  }

  public static SubpageAdapterFactory create(FindFeedModule.SubpageModule module,
                                             Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider,
                                             Provider<MobService> videoServiceProvider) {
    return new SubpageAdapterFactory(module, holderFactoriesProvider, videoServiceProvider);
  }

  public SubpageAdapterFactory(FindFeedModule.SubpageModule module,
                               Provider<Map<Integer, Provider<ViewHolderFactory>>> holderFactoriesProvider,
                               Provider<MobService> videoServiceProvider) {
    this.module = module;
    this.holderFactoriesProvider = holderFactoriesProvider;
    this.videoServiceProvider = videoServiceProvider;
  }

  public static FindFeedAdapter provideSubpageAdapter(FindFeedModule.SubpageModule instance,
                                                      Map<Integer, Provider<ViewHolderFactory>> holderFactoriesProvider, MobService videoServiceProvider) {
    // If the module returns null, a NullPointerException with this message is thrown here.
    return Preconditions.checkNotNull(instance.provideSubpageAdapter(holderFactoriesProvider, videoServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
