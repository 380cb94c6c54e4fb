/*
 * Builds the FindFeedAdapter from a map of ViewHolderFactory providers and a MobService through
 * SubpageHolderModule.provideSubpageAdapter. The constructor or create stores the module and the
 * two providers. Each get fetches the map, then the MobService, and passes both to the static
 * provide method, which rejects a null adapter.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter;
import com.ss.android.ugc.live.search.service.MobService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SubpageAdapterModuleFactory implements Factory<FindFeedAdapter> {
  private final SubpageHolderModule module;

  /**
   * Map values are providers, not factories, so a ViewHolderFactory is only built when the adapter
   * calls its provider for that Integer key.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  private final Provider<MobService> mobServiceProvider;

  @Override
  public FindFeedAdapter get() {
    // The map is fetched before the MobService, matching the module method's parameter order.
    return provideSubpageAdapter(module, viewHolderFactoriesProvider.get(), mobServiceProvider.get());
  }

  public static SubpageAdapterModuleFactory create(SubpageHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
      Provider<MobService> mobServiceProvider) {
    return new SubpageAdapterModuleFactory(module, viewHolderFactoriesProvider, mobServiceProvider);
  }

  public SubpageAdapterModuleFactory(SubpageHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
      Provider<MobService> mobServiceProvider) {
    this.module = module;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
    this.mobServiceProvider = mobServiceProvider;
  }

  public static FindFeedAdapter provideSubpageAdapter(SubpageHolderModule module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, MobService mobService) {
    // A null adapter from the module raises a NullPointerException with this message, so
    // FeedSubPageFragment's adapter field is never filled with null by this path.
    return Preconditions.checkNotNull(module.provideSubpageAdapter(viewHolderFactories, mobService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
