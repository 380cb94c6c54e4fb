/*
 * Supplies a ViewModel to Dagger by passing a ContactsUploadManager and an
 * InviteRedPointRepository to the module's provideFriendRedPointViewModel. The graph builds this
 * factory through create with the module and two providers. Each get call reads both providers,
 * contacts first and invite second, and hands the values to the static provide method, which
 * rejects a null result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendRedPointViewModelFactory
  implements Factory<ViewModel>
{
  private final ProfileBlockModule module;
  /**
   * Despite its name, this provider yields the ContactsUploadManager, which goes in as the module
   * method's first argument.
   */
  private final Provider<ContactsUploadManager> contactsRepository;
  private final Provider<InviteRedPointRepository> inviteRepository;
  
  public FriendRedPointViewModelFactory(ProfileBlockModule paramProfileBlockModule, Provider<ContactsUploadManager> paramProvider1, Provider<InviteRedPointRepository> paramProvider2)
  {
    this.module = paramProfileBlockModule;
    this.contactsRepository = paramProvider1;
    this.inviteRepository = paramProvider2;
  }
  
  public static FriendRedPointViewModelFactory create(ProfileBlockModule paramProfileBlockModule, Provider<ContactsUploadManager> paramProvider1, Provider<InviteRedPointRepository> paramProvider2)
  {
    return new FriendRedPointViewModelFactory(paramProfileBlockModule, paramProvider1, paramProvider2);
  }
  
  public static ViewModel provideFriendRedPointViewModel(ProfileBlockModule paramProfileBlockModule, ContactsUploadManager paramContactsUploadManager, InviteRedPointRepository paramInviteRedPointRepository)
  {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get never hands back a null ViewModel.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideFriendRedPointViewModel(paramContactsUploadManager, paramInviteRedPointRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    // Nothing is cached here: a second get repeats both provider reads and the module call.
    return provideFriendRedPointViewModel(this.module, this.contactsRepository
      .get(), this.inviteRepository.get());
  }
}
