/*
 * Supplies ContactsUploadManager by resolving a user center, a FriendContactsRepository, a
 * PrivacyManager and a Context, then passing them to ContactsAppModule.provideFindFriendManager.
 * The constructor and create take the providers in that same order, which matches the module
 * method's parameters. Everything is resolved on each get() and this class caches nothing itself.
 */
package com.ss.android.ugc.live.contacts.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.repository.FriendContactsRepository;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendManagerProvider implements Factory<ContactsUploadManager> {
  private final ContactsAppModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FriendContactsRepository> repositoryProvider;

  private final Provider<PrivacyManager> privacyProvider;

  private final Provider<Context> contextProvider;

  public FindFriendManagerProvider(ContactsAppModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<FriendContactsRepository> repositoryProvider,
      Provider<PrivacyManager> privacyProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.privacyProvider = privacyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsUploadManager get() {
    // Calls all four providers on every get(), in the order user center, repository, privacy,
    // context. Resolving the repository can in turn resolve its API and Gson.
    return provideFindFriendManager(module, userCenterProvider.get(), repositoryProvider.get(), privacyProvider.get(), contextProvider.get());
  }

  public static FindFriendManagerProvider create(ContactsAppModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<FriendContactsRepository> repositoryProvider,
      Provider<PrivacyManager> privacyProvider, Provider<Context> contextProvider) {
    return new FindFriendManagerProvider(module, userCenterProvider, repositoryProvider, privacyProvider, contextProvider);
  }

  public static ContactsUploadManager provideFindFriendManager(ContactsAppModule module,
      IUserCenter userCenter, FriendContactsRepository repository, PrivacyManager privacyManager,
      Context context) {
    // The module reorders these arguments for the ContactsUploadManager constructor. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFindFriendManager(userCenter, repository, privacyManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
