/*
 * Supplies the ProfileShareInfoApi by handing a ServiceFactory to ProfileShareModule, which builds
 * the API from it; that API is the input HashTagShareInfoRepositoryFactory takes.
 */
package com.ss.android.ugc.live.profile.share;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareInfoApiFactory implements Factory<ProfileShareInfoApi> {
    private final ProfileShareModule module;
    private final Provider<ServiceFactory> serviceProvider;

    public ShareInfoApiFactory(ProfileShareModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ShareInfoApiFactory create(ProfileShareModule module, Provider<ServiceFactory> serviceProvider) {
        return new ShareInfoApiFactory(module, serviceProvider);
    }

    public static ProfileShareInfoApi providesShareInfoApi(ProfileShareModule instance, ServiceFactory serviceFactory) {
        // A null from the module's method fails here with a NullPointerException instead of
        // reaching the repository that is built from this API.
        return Preconditions.checkNotNull(instance.providesShareInfoApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileShareInfoApi get() {
        return providesShareInfoApi(this.module, this.serviceProvider.get());
    }
}
