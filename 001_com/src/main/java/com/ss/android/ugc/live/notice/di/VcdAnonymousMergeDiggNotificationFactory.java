/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideVcdNoticeVideoHolder301, which needs no inputs. get() and
 * the static provideVcdAnonymousMergeDiggNotificationFactory both call it and throw a
 * NullPointerException on a null return.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VcdAnonymousMergeDiggNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public VcdAnonymousMergeDiggNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // The module is asked again on every call because this class keeps no instance; the method
    // name, not the class name, identifies the binding.
    return Preconditions.checkNotNull(module.provideVcdNoticeVideoHolder301(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VcdAnonymousMergeDiggNotificationFactory create(NotificationViewHolderModule module) { 
    return new VcdAnonymousMergeDiggNotificationFactory(module);
  }

  public static ViewHolderFactory provideVcdAnonymousMergeDiggNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideVcdNoticeVideoHolder301(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
