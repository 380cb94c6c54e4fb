package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.IOnlineSignService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds the module only; the service is requested from it on every get().
 */
public final class _VerifyapiModule_ProvideIOnlineSignServiceFactory implements Factory<IOnlineSignService> {
    private final _VerifyapiModule module;
    @Override
    public IOnlineSignService get() {
        return provideIOnlineSignService(module);
    }

    public _VerifyapiModule_ProvideIOnlineSignServiceFactory(_VerifyapiModule module) {
        this.module = module;
    }

    public static _VerifyapiModule_ProvideIOnlineSignServiceFactory create(_VerifyapiModule module) {
        return new _VerifyapiModule_ProvideIOnlineSignServiceFactory(module);
    }

    /**
     * If the module returns null, this throws NullPointerException at injection rather than
     * letting null through.
     */
    public static IOnlineSignService provideIOnlineSignService(_VerifyapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIOnlineSignService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
