/*
 * Supplies the ViewHolderFactory from the module's no-argument
 * provideOfficialGroupNotificationFactory. The module reference is the only state, and get()
 * forwards to the static helper on every call.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfficialGroupNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public OfficialGroupNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override public ViewHolderFactory get() {
    return provideOfficialGroupNotificationFactory(module);
  }

  public static OfficialGroupNotificationFactory create(NotificationViewHolderModule module) {
    return new OfficialGroupNotificationFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers never receive null.
   */
  public static ViewHolderFactory provideOfficialGroupNotificationFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideOfficialGroupNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
