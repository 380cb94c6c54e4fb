/*
 * Supplies the MobService by calling FindFeedModule.SubpageModule.provideFindVideoShowServiceImpl,
 * which takes no arguments. SubpageAdapterFactory requests a MobService provider as one of its
 * inputs.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.live.search.service.MobService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindVideoShowServiceFactory implements Factory<MobService> {
  private final FindFeedModule.SubpageModule module;

  @Override
  public MobService get() {
    // Every call goes to the module; no instance is held here.
    return provideFindVideoShowServiceImpl(module);
  }

  public FindVideoShowServiceFactory(FindFeedModule.SubpageModule module) {
    this.module = module;
  }

  public static FindVideoShowServiceFactory create(FindFeedModule.SubpageModule module) {
    return new FindVideoShowServiceFactory(module);
  }

  public static MobService provideFindVideoShowServiceImpl(
      FindFeedModule.SubpageModule instance) {
    // A null service from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFindVideoShowServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
