/*
 * Binds NotificationViewHolderModule.provideFlameTextHolder67 as a Dagger Factory. The static
 * method is named proviFlameCommentReply, and any direct caller must use that spelling.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlameCommentReplyFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlameCommentReplyFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proviFlameCommentReply(module);
  }

  public static ProFlameCommentReplyFactory create(NotificationViewHolderModule module) {
    return new ProFlameCommentReplyFactory(module);
  }

  public static ViewHolderFactory proviFlameCommentReply(NotificationViewHolderModule instance) {
    // Throws a NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(instance.provideFlameTextHolder67(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
