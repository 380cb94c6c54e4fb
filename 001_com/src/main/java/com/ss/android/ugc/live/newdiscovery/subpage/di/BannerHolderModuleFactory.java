/*
 * Supplies the banner ViewHolderFactory by calling provideBannerHolderFactory on the
 * SubpageHolderModule given at construction. Both get and the static provideBannerHolderFactory
 * follow that one path, and they take no other dependencies.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  public BannerHolderModuleFactory(SubpageHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideBannerHolderFactory(module);
  }

  public static BannerHolderModuleFactory create(SubpageHolderModule module) {
    return new BannerHolderModuleFactory(module);
  }

  public static ViewHolderFactory provideBannerHolderFactory(SubpageHolderModule module) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNull(module.provideBannerHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
