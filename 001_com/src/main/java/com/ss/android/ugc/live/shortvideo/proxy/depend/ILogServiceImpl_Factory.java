/*
 * Dagger Factory for ILogServiceImpl. get() reads the AppContext provider and builds a new service
 * on each call, create() wraps a provider, and newInstance() constructs the service from an
 * AppContext directly.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.common.AppContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ILogServiceImpl_Factory implements Factory<ILogServiceImpl> {

    private final Provider<AppContext> appContextProvider;

    public ILogServiceImpl_Factory(Provider<AppContext> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public ILogServiceImpl get() {
        return newInstance(
                this.appContextProvider.get());
    }

    public static ILogServiceImpl_Factory create(
            Provider<AppContext> appContextProvider) {
        return new ILogServiceImpl_Factory(appContextProvider);
    }

    public static ILogServiceImpl newInstance(AppContext appContext) {
        return new ILogServiceImpl(appContext);
    }
}
