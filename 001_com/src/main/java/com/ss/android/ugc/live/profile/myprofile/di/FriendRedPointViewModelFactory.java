/*
 * Builds the friend red-point ViewModel through MyProfileModule. On each get, it pulls a
 * ContactsUploadManager and an InviteRedPointRepository from their providers and hands both to the
 * module's provide method. The static create and provide methods let callers build the factory, or
 * run the binding directly, without an existing instance.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendRedPointViewModelFactory implements Factory<ViewModel> {
  private final MyProfileModule module;

  /**
   * The dependencies are held as providers rather than values, so nothing is resolved until get
   * runs.
   */
  private final Provider<ContactsUploadManager> contactsProvider;

  private final Provider<InviteRedPointRepository> inviteRepositoryProvider;

  public FriendRedPointViewModelFactory(MyProfileModule module,
      Provider<ContactsUploadManager> contactsProvider,
      Provider<InviteRedPointRepository> inviteRepositoryProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are read on every call, so each dependency follows the scope of its own
    // binding, and this factory adds no caching of its own.
    return provideFriendRedPointViewModel(module, contactsProvider.get(), inviteRepositoryProvider.get());
  }

  public static FriendRedPointViewModelFactory create(MyProfileModule module,
      Provider<ContactsUploadManager> contactsProvider,
      Provider<InviteRedPointRepository> inviteRepositoryProvider) {
    return new FriendRedPointViewModelFactory(module, contactsProvider, inviteRepositoryProvider);
  }

  public static ViewModel provideFriendRedPointViewModel(MyProfileModule instance,
      ContactsUploadManager contactsUploadManager, InviteRedPointRepository redPointRepository) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // passed on to the ViewModel map.
    return Preconditions.checkNotNull(instance.provideFriendRedPointViewModel(contactsUploadManager, redPointRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
