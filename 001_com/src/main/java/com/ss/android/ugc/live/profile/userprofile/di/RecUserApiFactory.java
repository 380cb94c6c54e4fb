/*
 * Builds the UserProfileApi that ProfileBlockModule creates from a ServiceFactory, wrapped as a
 * Dagger Factory. The ServiceFactory comes from a stored provider and is fetched on each get().
 * The module turns it into the API, and the result is null-checked before return.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecUserApiFactory implements Factory<UserProfileApi> {
    private final ProfileBlockModule module;
    /**
     * The ServiceFactory source. Its value is the only argument passed to provideRecUserApi.
     */
    private final Provider<ServiceFactory> serviceProvider;

    public RecUserApiFactory(ProfileBlockModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserProfileApi get() {
        // Nothing is cached, so each call obtains the ServiceFactory again and asks the module for
        // a new API value.
        return provideRecUserApi(this.module, this.serviceProvider.get());
    }

    public static RecUserApiFactory create(ProfileBlockModule module, Provider<ServiceFactory> serviceProvider) {
        return new RecUserApiFactory(module, serviceProvider);
    }

    public static UserProfileApi provideRecUserApi(ProfileBlockModule instance, ServiceFactory service) {
        // A null API from the module leads to a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRecUserApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
