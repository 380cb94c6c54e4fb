/*
 * Provides IWebBackPressService to Dagger. Each get() passes the held _BrowserapiModule to the
 * static provideIWebBackPressService, which calls the module and fails on null. The factory holds
 * no other state.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.IWebBackPressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIWebBackPressServiceFactory implements Factory<IWebBackPressService> {

    private final _BrowserapiModule module;

    @Override
    public IWebBackPressService get() {
        return provideIWebBackPressService(module);
    }

    public _BrowserapiModule_ProvideIWebBackPressServiceFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIWebBackPressServiceFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIWebBackPressServiceFactory(module);
    }

    public static IWebBackPressService provideIWebBackPressService(_BrowserapiModule module) {
        // checkNotNull passes a non-null value through and otherwise throws a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(module.provideIWebBackPressService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
