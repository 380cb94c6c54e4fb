/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideFlashHolder220, a binding that takes no arguments. Both
 * get() and the static provieFlashSingeGetViewHolder call that method and throw a
 * NullPointerException if it returns null.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashSingleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public FlashSingleViewHolderFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // This class stores only the module, so every get() asks the module again and no holder
    // factory is kept between calls.
    return Preconditions.checkNotNull(module.provideFlashHolder220(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlashSingleViewHolderFactory create(NotificationViewHolderModule module) { 
    return new FlashSingleViewHolderFactory(module);
  }

  public static ViewHolderFactory provieFlashSingeGetViewHolder(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideFlashHolder220(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
