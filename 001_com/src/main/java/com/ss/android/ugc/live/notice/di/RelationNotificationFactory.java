/*
 * Supplies the ViewHolderFactory from the module's provideRelationNotificationFactory, which takes
 * an IUserCenter. The constructor only stores references. Each get() resolves the user center and
 * hands it to the static helper, which calls the module and throws NullPointerException on null.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RelationNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Resolution waits until get(), because constructing this factory does not call the provider.
   */
  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  public RelationNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideRelationNotificationFactory(module, userCenterProvider.get());
  }

  /**
   * Same as the constructor; neither argument is checked for null here.
   */
  public static RelationNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    return new RelationNotificationFactory(module, userCenterProvider);
  }

  public static ViewHolderFactory provideRelationNotificationFactory(
      NotificationViewHolderModule instance, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideRelationNotificationFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
