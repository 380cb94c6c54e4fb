/*
 * Wraps the module method that supplies WebNotificationCenter in a Dagger Factory. get() defers to
 * the static provideIWebNotificationService, which calls _BrowserapiModule and fails on null.
 * Nothing is memoised, so repeated gets repeat the module call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.WebNotificationCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIWebNotificationServiceFactory implements Factory<WebNotificationCenter> {

    private final _BrowserapiModule module;

    @Override
    public WebNotificationCenter get() {
        return provideIWebNotificationService(module);
    }

    public _BrowserapiModule_ProvideIWebNotificationServiceFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIWebNotificationServiceFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIWebNotificationServiceFactory(module);
    }

    public static WebNotificationCenter provideIWebNotificationService(_BrowserapiModule module) {
        // A NullPointerException carrying this message is thrown when the module returns null.
        return Preconditions.checkNotNull(module.provideIWebNotificationService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
