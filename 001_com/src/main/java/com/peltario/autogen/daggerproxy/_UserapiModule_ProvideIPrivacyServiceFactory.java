/*
 * Supplies IPrivacyService instances for injection by delegating to the held _UserapiModule and
 * rejecting a null result with a NullPointerException. get forwards to the static
 * provideIPrivacyService, which callers can also use directly with any module instance.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIPrivacyServiceFactory implements Factory<IPrivacyService> {
    /**
     * Set once in the constructor, and every get call reuses this module.
     */
    private final _UserapiModule module;
    @Override
    public IPrivacyService get() {
        return provideIPrivacyService(module);
    }

    public _UserapiModule_ProvideIPrivacyServiceFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideIPrivacyServiceFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideIPrivacyServiceFactory(module);
    }

    public static IPrivacyService provideIPrivacyService(_UserapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIPrivacyService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
