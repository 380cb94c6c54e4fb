/*
 * Produces the invite-friend ViewModel by resolving a MembersInjector for InviteFriendViewModel
 * and passing it to InviteFriendModule.provideInviteFriendViewModel. The injector is resolved on
 * each get(). The result is typed as the base ViewModel and null-checked before it is returned.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteFriendViewModelFactory implements Factory<ViewModel> {
  private final InviteFriendModule module;

  private final Provider<MembersInjector<InviteFriendViewModel>> injectorProvider;

  public InviteFriendViewModelFactory(InviteFriendModule module,
      Provider<MembersInjector<InviteFriendViewModel>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {
    return provideInviteFriendViewModule(module, injectorProvider.get());
  }

  public static InviteFriendViewModelFactory create(InviteFriendModule module,
      Provider<MembersInjector<InviteFriendViewModel>> injectorProvider) {
    return new InviteFriendViewModelFactory(module, injectorProvider);
  }

  /**
   * Delegates to the module's provideInviteFriendViewModel. A null view model throws
   * NullPointerException here with this message.
   */
  public static ViewModel provideInviteFriendViewModule(InviteFriendModule module,
      MembersInjector<InviteFriendViewModel> injector) {
    return Preconditions.checkNotNull(
        module.provideInviteFriendViewModel(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
