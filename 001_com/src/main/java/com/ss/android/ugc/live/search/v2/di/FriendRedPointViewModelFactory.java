/*
 * Supplies FriendRedPointViewModel to Dagger. get() pulls a ContactsUploadManager and an
 * InviteRedPointRepository from their providers and passes them to SearchActivityModule, whose
 * provider method builds the view model. The static create and provide methods let component code
 * build this factory, or call the module directly, without going through an instance.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendRedPointViewModelFactory implements Factory<ViewModel> {
  private final SearchActivityModule module;

  private final Provider<ContactsUploadManager> contactsProvider;

  private final Provider<InviteRedPointRepository> inviteProvider;

  public FriendRedPointViewModelFactory(SearchActivityModule module,
      Provider<ContactsUploadManager> contactsProvider,
      Provider<InviteRedPointRepository> inviteProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
    this.inviteProvider = inviteProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are read on every call and nothing is stored here, so keeping one instance
    // under PerActivity is left to the component.
    return provideFriendRedPointViewModel(module, contactsProvider.get(), inviteProvider.get());
  }

  public static FriendRedPointViewModelFactory create(SearchActivityModule module,
      Provider<ContactsUploadManager> contactsProvider,
      Provider<InviteRedPointRepository> inviteProvider) {
    return new FriendRedPointViewModelFactory(module, contactsProvider, inviteProvider);
  }

  public static ViewModel provideFriendRedPointViewModel(SearchActivityModule instance,
      ContactsUploadManager contactsUploadManager, InviteRedPointRepository inviteRedPointRepository) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideFriendRedPointViewModel(contactsUploadManager, inviteRedPointRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
