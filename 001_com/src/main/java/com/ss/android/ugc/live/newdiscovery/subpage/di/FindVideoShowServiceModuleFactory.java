/*
 * Supplies the MobService by calling provideFindVideoShowServiceImpl on the SubpageHolderModule
 * given at construction, with no other dependencies. get delegates to the static provide method,
 * which checks the result.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.live.search.service.MobService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindVideoShowServiceModuleFactory implements Factory<MobService> {
  private final SubpageHolderModule module;

  public FindVideoShowServiceModuleFactory(SubpageHolderModule module) {
    this.module = module;
  }

  @Override
  public MobService get() {
    return provideFindVideoShowServiceImpl(module);
  }

  public static FindVideoShowServiceModuleFactory create(SubpageHolderModule module) {
    return new FindVideoShowServiceModuleFactory(module);
  }

  public static MobService provideFindVideoShowServiceImpl(SubpageHolderModule module) {
    // A null from the module raises a NullPointerException with this message, so the adapter and
    // fragment never receive a null MobService through this path.
    return Preconditions.checkNotNull(module.provideFindVideoShowServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
