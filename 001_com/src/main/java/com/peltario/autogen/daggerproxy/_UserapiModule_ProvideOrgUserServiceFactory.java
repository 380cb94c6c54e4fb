/*
 * Supplies OrgUserService by delegating get to provideOrgUserService with the held _UserapiModule.
 * A null from the module surfaces as a NullPointerException instead of an injected null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.OrgUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideOrgUserServiceFactory implements Factory<OrgUserService> {
    private final _UserapiModule module;
    @Override
    public OrgUserService get() {
        return provideOrgUserService(module);
    }

    public _UserapiModule_ProvideOrgUserServiceFactory(_UserapiModule module) {
        this.module = module;
    }

    /**
     * Builds a new factory on every call; nothing here shares or reuses instances between calls.
     */
    public static _UserapiModule_ProvideOrgUserServiceFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideOrgUserServiceFactory(module);
    }

    public static OrgUserService provideOrgUserService(_UserapiModule module) {
        return Preconditions.checkNotNull(
                module.provideOrgUserService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
