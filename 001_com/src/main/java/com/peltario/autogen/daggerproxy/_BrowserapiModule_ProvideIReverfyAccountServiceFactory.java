/*
 * Turns _BrowserapiModule's provideIReverfyAccountService into a Dagger Factory for
 * IReverfyAccountService. get() delegates to the static helper, which calls the module and rejects
 * a null result. The factory stores only the module passed to create or the constructor.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.web.IReverfyAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIReverfyAccountServiceFactory implements Factory<IReverfyAccountService> {

    private final _BrowserapiModule module;

    @Override
    public IReverfyAccountService get() {
        return provideIReverfyAccountService(module);
    }

    public _BrowserapiModule_ProvideIReverfyAccountServiceFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIReverfyAccountServiceFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIReverfyAccountServiceFactory(module);
    }

    public static IReverfyAccountService provideIReverfyAccountService(_BrowserapiModule module) {
        // A null result raises a NullPointerException with this message rather than reaching the
        // injection site.
        return Preconditions.checkNotNull(module.provideIReverfyAccountService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
