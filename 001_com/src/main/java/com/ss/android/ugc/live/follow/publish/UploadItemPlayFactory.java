/*
 * Stateless Dagger factory shared through one INSTANCE. Each get returns the
 * FollowPublishPresenter made by UploadModule.provideUploadItemPlay and rejects null with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.follow.publish;

import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadItemPlayFactory implements Factory<FollowPublishPresenter> {
  /**
   * One shared instance is enough because the factory holds no other state.
   */
  private static final UploadItemPlayFactory INSTANCE = new UploadItemPlayFactory();

  @Override
  public FollowPublishPresenter get() {
    return provideUploadItemPlay();
  }

  public static UploadItemPlayFactory create() {
    return INSTANCE;
  }

  public static FollowPublishPresenter provideUploadItemPlay() {
    return Preconditions.checkNotNull(UploadModule.provideUploadItemPlay(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
