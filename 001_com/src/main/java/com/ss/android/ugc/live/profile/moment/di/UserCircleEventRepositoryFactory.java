/*
 * Dagger factory that builds UserCircleEventRepository from a UserCircleEventApi through the data
 * module. Together with the API and view model factories it forms the chain ServiceFactory to API
 * to repository to view model, where each get() pulls its input from the provider one step
 * earlier.
 */
package com.ss.android.ugc.live.profile.moment.di;

import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventApi;
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventRepositoryFactory implements Factory<UserCircleEventRepository> {
    private final UserCircleEventDataModule module;

    private final Provider<UserCircleEventApi> apiProvider;

    public UserCircleEventRepositoryFactory(UserCircleEventDataModule module,
            Provider<UserCircleEventApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public UserCircleEventRepository get() {
        return provideUserCircleEventRepository(module, apiProvider.get());
    }

    public static UserCircleEventRepositoryFactory create(UserCircleEventDataModule module,
            Provider<UserCircleEventApi> apiProvider) {
        return new UserCircleEventRepositoryFactory(module, apiProvider);
    }

    public static UserCircleEventRepository provideUserCircleEventRepository(
            UserCircleEventDataModule instance, UserCircleEventApi api) {
        // Null from the module's provides method throws NullPointerException here with the message
        // shown.
        return Preconditions.checkNotNull(instance.provideUserCircleEventRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
