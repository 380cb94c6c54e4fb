/*
 * Makes NotificationViewHolderModule.provideFlameImageHolder242 available as a Dagger Factory of
 * ViewHolderFactory. The module call is repeated on each get(), with no caching in this class.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlameCommentRelayWithItemFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlameCommentRelayWithItemFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proFlameCommentRelayWithItem(module);
  }

  public static ProFlameCommentRelayWithItemFactory create(NotificationViewHolderModule module) {
    return new ProFlameCommentRelayWithItemFactory(module);
  }

  public static ViewHolderFactory proFlameCommentRelayWithItem(NotificationViewHolderModule instance) {
    // Null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlameImageHolder242(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
