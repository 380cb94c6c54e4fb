/*
 * Delivers UrlOverrideListener to Dagger through the held _BrowserapiModule. get() and the static
 * provideIWebViewService follow one path, calling the module and failing on null. No result is
 * cached.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.UrlOverrideListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIWebViewServiceFactory implements Factory<UrlOverrideListener> {

    private final _BrowserapiModule module;

    @Override
    public UrlOverrideListener get() {
        return provideIWebViewService(module);
    }

    public _BrowserapiModule_ProvideIWebViewServiceFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIWebViewServiceFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIWebViewServiceFactory(module);
    }

    public static UrlOverrideListener provideIWebViewService(_BrowserapiModule module) {
        // checkNotNull returns the module's value, or throws a NullPointerException with this
        // message when it is null.
        return Preconditions.checkNotNull(module.provideIWebViewService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
