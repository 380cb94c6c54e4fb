/*
 * Supplies the select-friend ViewHolderFactory by calling
 * InviteFriendModule.provideSelectFriendFactory. The call passes a SelectFriendViewHolder members
 * injector, the InviteFriendActivity and a ViewModelProvider.Factory, each read from its provider
 * when get runs. The static provide method does the same work without an instance and turns a null
 * result into a NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendViewHolder;
import com.ss.android.ugc.live.contacts.ui.InviteFriendActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectFriendViewHolderFactory implements Factory<ViewHolderFactory> {
  private final InviteFriendModule module;

  private final Provider<MembersInjector<SelectFriendViewHolder>> injectorProvider;

  private final Provider<InviteFriendActivity> activityProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public SelectFriendViewHolderFactory(InviteFriendModule module, Provider<MembersInjector<SelectFriendViewHolder>> injectorProvider, Provider<InviteFriendActivity> activityProvider, Provider<ViewModelProvider.Factory> factoryProvider) {  
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewHolderFactory get() {  
    // The activity and the view-model factory fetched here are captured by the module's lambda.
    // Every holder it creates later uses them to look up the shared InviteFriendViewModel.
    return provideFollowItemFactory(module, injectorProvider.get(), activityProvider.get(), factoryProvider.get());
  }

  public static SelectFriendViewHolderFactory create(InviteFriendModule module, Provider<MembersInjector<SelectFriendViewHolder>> injectorProvider, Provider<InviteFriendActivity> activityProvider, Provider<ViewModelProvider.Factory> factoryProvider) {  
    return new SelectFriendViewHolderFactory(module, injectorProvider, activityProvider, factoryProvider);
  }

  public static ViewHolderFactory provideFollowItemFactory(InviteFriendModule instance, MembersInjector<SelectFriendViewHolder> injector, InviteFriendActivity context, ViewModelProvider.Factory factory) {  
    return Preconditions.checkNotNull(instance.provideSelectFriendFactory(injector, context, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
