/*
 * Supplies PublishNotifyService from VideoChatModule.providePublishNotifyService. That module
 * method takes no arguments, so the module is the only state this factory holds.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishNotifyServiceFactory implements Factory<PublishNotifyService> {
  private final VideoChatModule module;

  public PublishNotifyServiceFactory(VideoChatModule module) {
    this.module = module;
  }

  @Override
  public PublishNotifyService get() {
    // Calls the module again on every get. Any reuse of the service is up to the module, not this
    // factory.
    return providePublishNotifyService(module);
  }

  public static PublishNotifyServiceFactory create(VideoChatModule module) {
    return new PublishNotifyServiceFactory(module);
  }

  public static PublishNotifyService providePublishNotifyService(VideoChatModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.providePublishNotifyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
