/*
 * Dagger factory for UserCircleEventApi: each get() takes the current ServiceFactory from its
 * provider and hands it to the data module, which builds the API. The repository factory in this
 * package consumes this API type in turn.
 */
package com.ss.android.ugc.live.profile.moment.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventApiFactory implements Factory<UserCircleEventApi> {
    private final UserCircleEventDataModule module;

    private final Provider<ServiceFactory> serviceProvider;

    public UserCircleEventApiFactory(UserCircleEventDataModule module,
            Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserCircleEventApi get() {
        return provideUserCircleEventApi(module, serviceProvider.get());
    }

    public static UserCircleEventApiFactory create(UserCircleEventDataModule module,
            Provider<ServiceFactory> serviceProvider) {
        return new UserCircleEventApiFactory(module, serviceProvider);
    }

    public static UserCircleEventApi provideUserCircleEventApi(UserCircleEventDataModule instance,
            ServiceFactory service) {
        // A null API from the module fails here with NullPointerException instead of being passed
        // on to the repository.
        return Preconditions.checkNotNull(instance.provideUserCircleEventApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
