/*
 * Exposes NotificationViewHolderModule.provideFlameTextHolder66 through get(). The static method
 * is spelled proMergedFlameFromUesr, and direct callers must use that spelling.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProMergedFlameFromUserFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProMergedFlameFromUserFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proMergedFlameFromUesr(module);
  }

  public static ProMergedFlameFromUserFactory create(NotificationViewHolderModule module) {
    return new ProMergedFlameFromUserFactory(module);
  }

  public static ViewHolderFactory proMergedFlameFromUesr(NotificationViewHolderModule instance) {
    // Null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlameTextHolder66(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
