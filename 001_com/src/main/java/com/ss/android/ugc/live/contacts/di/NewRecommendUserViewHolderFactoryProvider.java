/*
 * Supplies the recommend-user row ViewHolderFactory by resolving the FindFriendActivity and a
 * MembersInjector for NewRecommendUserViewHolder, then passing them to
 * ContactsViewHolderModule2.recommendUserViewHolderFactory. The returned lambda captures both, so
 * every holder it creates shares that activity and injector. Both are resolved on each get(), and
 * nothing is cached here.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.NewRecommendUserViewHolder;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewRecommendUserViewHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  private final Provider<FindFriendActivity> activityProvider;

  private final Provider<MembersInjector<NewRecommendUserViewHolder>> injectorProvider;

  public NewRecommendUserViewHolderFactoryProvider(ContactsViewHolderModule2 module,
      Provider<FindFriendActivity> activityProvider,
      Provider<MembersInjector<NewRecommendUserViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The two get() calls follow the module's parameter order: activity, then injector.
    return provideNewRecommendUserViewHolderFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static NewRecommendUserViewHolderFactoryProvider create(
      ContactsViewHolderModule2 module, Provider<FindFriendActivity> activityProvider,
      Provider<MembersInjector<NewRecommendUserViewHolder>> injectorProvider) {
    return new NewRecommendUserViewHolderFactoryProvider(module, activityProvider, injectorProvider);
  }

  public static ViewHolderFactory provideNewRecommendUserViewHolderFactory(
      ContactsViewHolderModule2 module, FindFriendActivity findFriendActivity,
      MembersInjector<NewRecommendUserViewHolder> injector) {
    // A null factory from the module throws NullPointerException with this message instead of
    // being placed into the row map.
    return Preconditions.checkNotNull(
        module.recommendUserViewHolderFactory(findFriendActivity, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
