/*
 * Supplies the top-tab ViewHolderFactory by resolving the user center, the login service and the
 * FindFriendActivity, then passing them to ContactsViewHolderModule2.topTabItemFactory. The
 * returned lambda captures these three, so each TopTabViewHolder it builds gets the same instances
 * plus its own disposable. All three providers are resolved again on each get().
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopTabFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<FindFriendActivity> activityProvider;

  public TopTabFactoryProvider(ContactsViewHolderModule2 module,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<FindFriendActivity> activityProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Resolves the user center, then login, then the activity, matching topTabItemFactory's
    // parameter order.
    return provideTopTabFactory(module, userCenterProvider.get(), loginProvider.get(), activityProvider.get());
  }

  public static TopTabFactoryProvider create(ContactsViewHolderModule2 module,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<FindFriendActivity> activityProvider) {
    return new TopTabFactoryProvider(module, userCenterProvider, loginProvider, activityProvider);
  }

  public static ViewHolderFactory provideTopTabFactory(ContactsViewHolderModule2 module,
      IUserCenter userCenter, ILogin login, FindFriendActivity activity) {
    // A null factory from the module throws NullPointerException with this message rather than
    // entering the row map.
    return Preconditions.checkNotNull(
        module.topTabItemFactory(userCenter, login, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
