/*
 * Supplies the title ViewHolderFactory by calling provideTitleHolderFactory on the
 * SubpageHolderModule given at construction. It has no other dependencies, and get and the static
 * method share the same path.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  public TitleHolderModuleFactory(SubpageHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideTitleHolderFactory(module);
  }

  public static TitleHolderModuleFactory create(SubpageHolderModule module) {
    return new TitleHolderModuleFactory(module);
  }

  public static ViewHolderFactory provideTitleHolderFactory(SubpageHolderModule module) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTitleHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
