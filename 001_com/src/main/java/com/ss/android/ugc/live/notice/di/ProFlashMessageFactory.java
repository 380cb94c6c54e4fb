/*
 * Supplies Dagger with the ViewHolderFactory from
 * NotificationViewHolderModule.provideFlashUserMessageHolder230, asking the module again on each
 * get() instead of holding a result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlashMessageFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlashMessageFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proFlashMessage(module);
  }

  public static ProFlashMessageFactory create(NotificationViewHolderModule module) {
    return new ProFlashMessageFactory(module);
  }

  public static ViewHolderFactory proFlashMessage(NotificationViewHolderModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFlashUserMessageHolder230(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
