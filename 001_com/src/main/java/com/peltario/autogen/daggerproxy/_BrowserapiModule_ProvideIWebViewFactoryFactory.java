/*
 * Exposes IWebViewFactory as a Dagger Factory. get() forwards the stored _BrowserapiModule to the
 * static provideIWebViewFactory, which calls the module and rejects null. Each call goes back to
 * the module.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.web.IWebViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIWebViewFactoryFactory implements Factory<IWebViewFactory> {

    private final _BrowserapiModule module;

    @Override
    public IWebViewFactory get() {
        return provideIWebViewFactory(module);
    }

    public _BrowserapiModule_ProvideIWebViewFactoryFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIWebViewFactoryFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIWebViewFactoryFactory(module);
    }

    public static IWebViewFactory provideIWebViewFactory(_BrowserapiModule module) {
        // A null result is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideIWebViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
