/*
 * Dagger Factory for the ViewHolderFactory from NotificationViewHolderModule.provideDtHolder244,
 * which needs an IUserCenter. get() resolves the user center from its provider on each call,
 * passes it to the module and throws a NullPointerException if the result is null. create builds
 * the factory, and provideVigoProfileVisitNotificationFactory runs the binding with a user center
 * already resolved.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VigoProfileVisitNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Read only inside get(), so the IUserCenter is not looked up when the factory is created but
   * each time a holder factory is requested.
   */
  private final Provider<IUserCenter> userCenterProvider;

  public VigoProfileVisitNotificationFactory(
      NotificationViewHolderModule module, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return Preconditions.checkNotNull(module.provideDtHolder244(userCenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VigoProfileVisitNotificationFactory create(NotificationViewHolderModule module, Provider<IUserCenter> userCenterProvider) { 
    return new VigoProfileVisitNotificationFactory(module, userCenterProvider);
  }

  public static ViewHolderFactory provideVigoProfileVisitNotificationFactory(NotificationViewHolderModule instance, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideDtHolder244(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
