/*
 * Stateless Dagger factory shared through one INSTANCE. Its get returns FollowPublishModule's
 * PublishNotifyService and throws NullPointerException with the given message if that is null.
 */
package com.ss.android.ugc.live.follow.publish.notify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishNotifyServiceFactory implements Factory<PublishNotifyService> {
  private static final PublishNotifyServiceFactory INSTANCE = new PublishNotifyServiceFactory();

  @Override
  public PublishNotifyService get() {
    return providePublishNotifyService();
  }

  /**
   * Hands back the shared INSTANCE rather than allocating a new factory.
   */
  public static PublishNotifyServiceFactory create() {
    return INSTANCE;
  }

  public static PublishNotifyService providePublishNotifyService() {
    return Preconditions.checkNotNull(FollowPublishModule.providePublishNotifyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
