/*
 * Supplies ContactListRepository from InviteFriendModule.provideInviteRepository, which takes no
 * arguments, so this factory holds only the module. Each get() calls the module and null-checks
 * the result.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.live.contacts.repository.ContactListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFriendRepositoryFactory implements Factory<ContactListRepository> {
  private final InviteFriendModule module;

  public InviteFriendRepositoryFactory(InviteFriendModule module) {
    this.module = module;
  }

  @Override
  public ContactListRepository get() {
    return provideInviteFriendRepository(module);
  }

  public static InviteFriendRepositoryFactory create(InviteFriendModule module) {
    return new InviteFriendRepositoryFactory(module);
  }

  public static ContactListRepository provideInviteFriendRepository(InviteFriendModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideInviteRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
