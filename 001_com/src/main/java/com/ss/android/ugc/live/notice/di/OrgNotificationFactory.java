/*
 * Supplies the ViewHolderFactory from the module's provideOrgNotificationFactory, the only factory
 * in this package that needs two dependencies: an IUserCenter and a NotificationViewModelFactory.
 * Both providers are stored at construction and resolved on each get(). They are then passed
 * together to the static helper, which calls the module and refuses a null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  private final javax.inject.Provider<IUserCenter> userCenterProvider;
  private final javax.inject.Provider<NotificationViewModelFactory> viewModelProvider;

  public OrgNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<NotificationViewModelFactory> viewModelProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override public ViewHolderFactory get() {
    // Java evaluates arguments left to right, so the user center is resolved before the view model
    // factory; if either provider throws, the module is never called.
    return provideOrgNotificationFactory(module, userCenterProvider.get(), viewModelProvider.get());
  }

  public static OrgNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<NotificationViewModelFactory> viewModelProvider) {
    return new OrgNotificationFactory(module, userCenterProvider, viewModelProvider);
  }

  /**
   * A null module result becomes NullPointerException with the given message.
   */
  public static ViewHolderFactory provideOrgNotificationFactory(NotificationViewHolderModule instance,
      IUserCenter userCenter, NotificationViewModelFactory noticeViewModelFactory) {
    return Preconditions.checkNotNull(instance.provideOrgNotificationFactory(userCenter, noticeViewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
