/*
 * Dagger injector that sets InviteFriendViewModel's single repository field from its provider. The
 * view model's constructor runs it on itself.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import com.ss.android.ugc.live.contacts.repository.ContactListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendViewModel_MembersInjector implements MembersInjector<InviteFriendViewModel> {
    private final Provider<ContactListRepository> repositoryProvider;

    public InviteFriendViewModel_MembersInjector(Provider<ContactListRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<InviteFriendViewModel> create(Provider<ContactListRepository> repositoryProvider) {
        return new InviteFriendViewModel_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(InviteFriendViewModel instance) {
        // Gets the repository from the provider on each injection. The static setter below does
        // the write and also works without an injector instance.
        injectInviteFriendRepository(instance, repositoryProvider.get());
    }

    public static void injectInviteFriendRepository(InviteFriendViewModel instance, ContactListRepository inviteFriendRepository) {
        instance.repository = inviteFriendRepository;
    }
}
