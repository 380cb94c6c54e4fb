/*
 * Gives Dagger a WebHostService on each get() by calling _BrowserapiModule through the static
 * provideIWebService. That helper rejects null, and the factory keeps no value between calls.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.WebHostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIWebServiceFactory implements Factory<WebHostService> {

    private final _BrowserapiModule module;

    @Override
    public WebHostService get() {
        return provideIWebService(module);
    }

    public _BrowserapiModule_ProvideIWebServiceFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIWebServiceFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIWebServiceFactory(module);
    }

    public static WebHostService provideIWebService(_BrowserapiModule module) {
        // When the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideIWebService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
