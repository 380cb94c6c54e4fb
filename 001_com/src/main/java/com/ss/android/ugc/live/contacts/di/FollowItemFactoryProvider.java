/*
 * Supplies the follow-row ViewHolderFactory by resolving the FindFriendActivity and a
 * MembersInjector for FollowViewHolder, then passing them to
 * ContactsViewHolderModule2.followItemFactory. The injector is handed over unused, so it reaches
 * each FollowViewHolder through the factory's lambda. Each get() asks the module again for a
 * factory.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowItemFactoryProvider implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule2 module;

  private final Provider<FindFriendActivity> activityProvider;

  private final Provider<MembersInjector<FollowViewHolder>> injectorProvider;

  public FollowItemFactoryProvider(ContactsViewHolderModule2 module,
      Provider<FindFriendActivity> activityProvider,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Resolves the activity before the injector, matching the order of the module method's
    // parameters.
    return provideFollowItemFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static FollowItemFactoryProvider create(ContactsViewHolderModule2 module,
      Provider<FindFriendActivity> activityProvider,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider) {
    return new FollowItemFactoryProvider(module, activityProvider, injectorProvider);
  }

  public static ViewHolderFactory provideFollowItemFactory(ContactsViewHolderModule2 module,
      FindFriendActivity findFriendActivity, MembersInjector<FollowViewHolder> injector) {
    // A null factory from the module throws NullPointerException with this message rather than
    // entering the row map.
    return Preconditions.checkNotNull(
        module.followItemFactory(findFriendActivity, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
