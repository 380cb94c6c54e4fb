/*
 * Dagger factory that builds a FriendContactsRepository by calling
 * ContactsAppModule.provideFindFriendRepository. The api and Gson come from providers and are
 * resolved on each get. The factory keeps no instance, so every get calls the module again. A null
 * result makes Preconditions.checkNotNull throw with the given message.
 */
package com.ss.android.ugc.live.contacts.di;

import com.google.gson.Gson;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.repository.FriendContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactRepositoryFactory implements Factory<FriendContactsRepository> {
  private final ContactsAppModule module;
  private final Provider<FindFriendAppApi> apiProvider;
  private final Provider<Gson> gsonProvider;
  public ContactRepositoryFactory(ContactsAppModule module, Provider<FindFriendAppApi> apiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }
  @Override
  public FriendContactsRepository get() {
    // Both providers are asked for a value on every call.
    return provideRepository(module, apiProvider.get(), gsonProvider.get());
  }
  public static ContactRepositoryFactory create(ContactsAppModule module, Provider<FindFriendAppApi> apiProvider, Provider<Gson> gsonProvider) {
    return new ContactRepositoryFactory(module, apiProvider, gsonProvider);
  }
  /**
   * Static, so it can be called with explicit arguments and no factory instance.
   */
  public static FriendContactsRepository provideRepository(ContactsAppModule instance, FindFriendAppApi api, Gson gson) {
    return Preconditions.checkNotNull(instance.provideFindFriendRepository(api, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
  }
