/*
 * Supplies the ViewModel that FindFriendModule.provideInviteRedPointViewModel builds from an
 * InviteRedPointRepository. get fetches the repository from its provider on every call and passes
 * it to the static provide method. That method lets callers build the same value without an
 * instance and turns a null result into a NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteRedPointViewModelFactory implements Factory<ViewModel> {
  private final FindFriendModule module;

  private final Provider<InviteRedPointRepository> inviteRedPointProvider;

  public InviteRedPointViewModelFactory(FindFriendModule module, Provider<InviteRedPointRepository> inviteRedPointProvider) {  
    this.module = module;
    this.inviteRedPointProvider = inviteRedPointProvider;
  }

  @Override
  public ViewModel get() {  
    return provideInviteRedPointViewModel(module, inviteRedPointProvider.get());
  }

  public static InviteRedPointViewModelFactory create(FindFriendModule module, Provider<InviteRedPointRepository> inviteRedPointProvider) {  
    return new InviteRedPointViewModelFactory(module, inviteRedPointProvider);
  }

  public static ViewModel provideInviteRedPointViewModel(FindFriendModule instance, InviteRedPointRepository inviteRedPoint) {  
    return Preconditions.checkNotNull(instance.provideInviteRedPointViewModel(inviteRedPoint), "Cannot return null from a non-@Nullable @Provides method");
  }
}
