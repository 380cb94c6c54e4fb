/*
 * Supplies a FollowPublishPresenter from VideoChatModule.provideUploadItemPlay. That module method
 * takes no arguments, so only the module is stored.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadItemPlayFactory implements Factory<FollowPublishPresenter> {
  private final VideoChatModule module;

  public UploadItemPlayFactory(VideoChatModule module) {
    this.module = module;
  }

  @Override
  public FollowPublishPresenter get() {
    // Delegates to the module on each call, with no caching here.
    return provideUploadItemPlay(module);
  }

  public static UploadItemPlayFactory create(VideoChatModule module) {
    return new UploadItemPlayFactory(module);
  }

  public static FollowPublishPresenter provideUploadItemPlay(VideoChatModule instance) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUploadItemPlay(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
