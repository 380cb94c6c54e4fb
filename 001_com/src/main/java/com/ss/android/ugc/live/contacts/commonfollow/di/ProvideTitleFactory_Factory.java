/*
 * Dagger factory that yields the title-row ViewHolderFactory from
 * CommonFollowModule.provideTitleViewHolderFactory. It needs no input beyond the module, and a
 * null result throws through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTitleFactory_Factory implements Factory<ViewHolderFactory> {
  private final CommonFollowModule module;

  @Override
  public ViewHolderFactory get() {
    return provideTitleFactory(module);
  }

  public ProvideTitleFactory_Factory(CommonFollowModule module) {
    this.module = module;
  }

  public static ProvideTitleFactory_Factory create(CommonFollowModule module) {
    return new ProvideTitleFactory_Factory(module);
  }

  /**
   * The static form lets generated components ask the module for the title builder without a
   * factory instance.
   */
  public static ViewHolderFactory provideTitleFactory(CommonFollowModule instance) {
    return Preconditions.checkNotNull(instance.provideTitleViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
