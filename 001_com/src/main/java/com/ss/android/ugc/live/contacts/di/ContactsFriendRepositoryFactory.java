/*
 * Builds a ContactsFriendRepository by resolving a FindFriendApi and an IUserCenter from their
 * providers and passing them to ContactsFriendModule.provideContactsFriendRepository. The
 * constructor and create only hold the module and the providers. The API and user center are
 * fetched on each get(), and the result is null-checked before it is returned.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsFriendRepositoryFactory implements Factory<ContactsFriendRepository> {
  private final ContactsFriendModule module;

  private final Provider<FindFriendApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public ContactsFriendRepositoryFactory(ContactsFriendModule module,
      Provider<FindFriendApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ContactsFriendRepository get() {
    // Fetches the API first, then the user center. Whether repeated get() calls share those
    // objects is set by the scope of the upstream providers; this class caches nothing.
    return provideContactsFriendRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static ContactsFriendRepositoryFactory create(ContactsFriendModule module,
      Provider<FindFriendApi> apiProvider, Provider<IUserCenter> userCenterProvider) {
    return new ContactsFriendRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  public static ContactsFriendRepository provideContactsFriendRepository(ContactsFriendModule module,
      FindFriendApi api, IUserCenter userCenter) {
    // A null repository from the module throws NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideContactsFriendRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
