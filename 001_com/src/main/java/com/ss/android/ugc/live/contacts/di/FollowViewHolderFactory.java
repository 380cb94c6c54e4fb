/*
 * Supplies the follow-item ViewHolderFactory by passing a FollowViewHolder members injector and
 * the ContactsFriendActivity to ContactsViewHolderModule.provideFollowViewHolderFactory. Both
 * values come from providers at the moment get runs. A null result fails
 * Preconditions.checkNotNull with a NullPointerException.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowViewHolderFactory implements Factory<ViewHolderFactory> {
  private final ContactsViewHolderModule module;

  private final Provider<MembersInjector<FollowViewHolder>> injectorProvider;

  private final Provider<ContactsFriendActivity> activityProvider;

  public static FollowViewHolderFactory create(ContactsViewHolderModule module, Provider<MembersInjector<FollowViewHolder>> injectorProvider, Provider<ContactsFriendActivity> activityProvider) {  
    return new FollowViewHolderFactory(module, injectorProvider, activityProvider);
  }

  public FollowViewHolderFactory(ContactsViewHolderModule module, Provider<MembersInjector<FollowViewHolder>> injectorProvider, Provider<ContactsFriendActivity> activityProvider) {  
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewHolderFactory get() {  
    // The activity returned here is captured by the module's lambda and used for every holder that
    // lambda later creates.
    return provideFollowItemFactory(module, injectorProvider.get(), activityProvider.get());
  }

  public static ViewHolderFactory provideFollowItemFactory(ContactsViewHolderModule instance, MembersInjector<FollowViewHolder> injector, ContactsFriendActivity context) {  
    return Preconditions.checkNotNull(instance.provideFollowViewHolderFactory(injector, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
