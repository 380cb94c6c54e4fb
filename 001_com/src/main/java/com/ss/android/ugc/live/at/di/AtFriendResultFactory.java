/*
 * Dagger factory that supplies a ShareResultSource from AtModule.provideIAtFriendResult on each
 * get. A null result makes Preconditions.checkNotNull throw NullPointerException with the shown
 * message.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.share.ShareResultSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AtFriendResultFactory implements Factory<ShareResultSource> {
  private final AtModule module;

  public AtFriendResultFactory(AtModule module) {
    this.module = module;
  }

  @Override
  public ShareResultSource get() {
    return provideIAtFriendResult(module);
  }

  /**
   * create only wraps the module; nothing is provided until get runs.
   */
  public static AtFriendResultFactory create(AtModule module) {
    return new AtFriendResultFactory(module);
  }

  public static ShareResultSource provideIAtFriendResult(AtModule instance) {
    return Preconditions.checkNotNull(instance.provideIAtFriendResult(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
