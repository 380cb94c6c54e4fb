/*
 * Produces the contacts-friend ViewModel by resolving a ContactsFriendRepository and passing it to
 * ContactsFriendModule.provideContactsFriendViewModel. The result is typed as the base ViewModel.
 * Each get() asks the module again, so this factory keeps no instance of its own.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsFriendViewModelFactory implements Factory<ViewModel> {
  private final ContactsFriendModule module;

  private final Provider<ContactsFriendRepository> repositoryProvider;

  public ContactsFriendViewModelFactory(ContactsFriendModule module,
      Provider<ContactsFriendRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideContactsFriendViewModel(module, repositoryProvider.get());
  }

  public static ContactsFriendViewModelFactory create(ContactsFriendModule module,
      Provider<ContactsFriendRepository> repositoryProvider) {
    return new ContactsFriendViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideContactsFriendViewModel(ContactsFriendModule module,
      ContactsFriendRepository repository) {
    // Guards the module's result: a null makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideContactsFriendViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
