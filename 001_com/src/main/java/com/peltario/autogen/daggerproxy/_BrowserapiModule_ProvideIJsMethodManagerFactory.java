/*
 * Serves JsMethodRegistry to Dagger by delegating each get() to the held _BrowserapiModule via the
 * static provideIJsMethodManager. That helper is also usable without a factory instance and
 * rejects null results.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.JsMethodRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIJsMethodManagerFactory implements Factory<JsMethodRegistry> {

    private final _BrowserapiModule module;

    @Override
    public JsMethodRegistry get() {
        return provideIJsMethodManager(module);
    }

    public _BrowserapiModule_ProvideIJsMethodManagerFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIJsMethodManagerFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIJsMethodManagerFactory(module);
    }

    public static JsMethodRegistry provideIJsMethodManager(_BrowserapiModule module) {
        // If the module returns null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(module.provideIJsMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
