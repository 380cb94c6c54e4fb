/*
 * Supplies OnlineSignService for injection. get passes the stored _VerifyapiModule to
 * provideIOnlineSignService, which calls the module's provider (itself reached through Graph.as)
 * and throws NullPointerException when the result is null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.OnlineSignService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _VerifyapiModule_ProvideIOnlineSignServiceFactory implements Factory<OnlineSignService> {
    private final _VerifyapiModule module;
    @Override
    public OnlineSignService get() {
        return provideIOnlineSignService(module);
    }

    public _VerifyapiModule_ProvideIOnlineSignServiceFactory(_VerifyapiModule module) {
        this.module = module;
    }

    /**
     * Does the same as the public constructor, offered as a static entry point that takes the
     * module.
     */
    public static _VerifyapiModule_ProvideIOnlineSignServiceFactory create(_VerifyapiModule module) {
        return new _VerifyapiModule_ProvideIOnlineSignServiceFactory(module);
    }

    public static OnlineSignService provideIOnlineSignService(_VerifyapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIOnlineSignService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
