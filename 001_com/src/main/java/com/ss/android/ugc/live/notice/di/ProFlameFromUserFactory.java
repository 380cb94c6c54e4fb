/*
 * Lets Dagger obtain the ViewHolderFactory from
 * NotificationViewHolderModule.provideFlameTextHolder65 via get(), which forwards the stored
 * module to proFlameFromUser.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlameFromUserFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlameFromUserFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proFlameFromUser(module);
  }

  public static ProFlameFromUserFactory create(NotificationViewHolderModule module) {
    return new ProFlameFromUserFactory(module);
  }

  public static ViewHolderFactory proFlameFromUser(NotificationViewHolderModule instance) {
    // Null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlameTextHolder65(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
