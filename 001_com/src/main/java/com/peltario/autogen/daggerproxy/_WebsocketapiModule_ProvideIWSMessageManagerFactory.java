/*
 * Supplies IWSMessageManager for injection. get passes the stored _WebsocketapiModule to
 * provideIWSMessageManager, which calls the module and throws NullPointerException when it returns
 * null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WebsocketapiModule_ProvideIWSMessageManagerFactory implements Factory<IWSMessageManager> {
    /**
     * Set once in the constructor and shared by every get call.
     */
    private final _WebsocketapiModule module;
    @Override
    public IWSMessageManager get() {
        return provideIWSMessageManager(module);
    }

    public _WebsocketapiModule_ProvideIWSMessageManagerFactory(_WebsocketapiModule module) {
        this.module = module;
    }

    public static _WebsocketapiModule_ProvideIWSMessageManagerFactory create(_WebsocketapiModule module) {
        // Gives the same result as the public constructor, and each call wraps the module in a new
        // factory.
        return new _WebsocketapiModule_ProvideIWSMessageManagerFactory(module);
    }

    public static IWSMessageManager provideIWSMessageManager(_WebsocketapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIWSMessageManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
