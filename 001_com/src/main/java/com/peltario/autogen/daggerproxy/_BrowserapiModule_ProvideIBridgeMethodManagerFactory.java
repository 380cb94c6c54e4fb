/*
 * Produces IBridgeMethodManager for Dagger. get() forwards to the static
 * provideIBridgeMethodManager, which asks the held _BrowserapiModule and fails on null. Every call
 * reaches the module again, because this class keeps only the module reference.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.bridge.IBridgeMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIBridgeMethodManagerFactory implements Factory<IBridgeMethodManager> {

    private final _BrowserapiModule module;

    @Override
    public IBridgeMethodManager get() {
        return provideIBridgeMethodManager(module);
    }

    public _BrowserapiModule_ProvideIBridgeMethodManagerFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIBridgeMethodManagerFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIBridgeMethodManagerFactory(module);
    }

    public static IBridgeMethodManager provideIBridgeMethodManager(_BrowserapiModule module) {
        // checkNotNull throws a NullPointerException with the given message when the module yields
        // null.
        return Preconditions.checkNotNull(module.provideIBridgeMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
