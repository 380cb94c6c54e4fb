/*
 * Dagger factory that builds TermsApi from the provided ServiceFactory by delegating to
 * TermsModule.providerTermsApi.
 */
package com.ss.android.ugc.live.terms;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsApi_Factory implements Factory<TermsApi> {
    private final Provider<ServiceFactory> provider;

    @Override
    public TermsApi get() {
        // Each call to get asks the provider for a ServiceFactory and builds a new TermsApi from
        // it.
        return providerTermsApi(provider.get());
    }

    public TermsApi_Factory(Provider<ServiceFactory> provider) {
        this.provider = provider;
    }

    public static TermsApi_Factory create(Provider<ServiceFactory> provider) {
        return new TermsApi_Factory(provider);
    }

    public static TermsApi providerTermsApi(ServiceFactory serviceFactory) {
        // A null result from TermsModule fails here with the given message and never reaches
        // callers.
        return Preconditions.checkNotNull(TermsModule.providerTermsApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
