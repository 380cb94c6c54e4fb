/*
 * Supplies ITTAccountUserCenter for injection. get passes the stored _UserapiModule to the static
 * helper, which calls the module's provider method and throws NullPointerException if it returns
 * null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideITTAccountUserCenterFactory implements Factory<ITTAccountUserCenter> {
    private final _UserapiModule module;
    @Override
    public ITTAccountUserCenter get() {
        return provideITTAccountUserCenter(module);
    }

    public _UserapiModule_ProvideITTAccountUserCenterFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideITTAccountUserCenterFactory create(_UserapiModule module) {
        // create and the public constructor do the same thing, and each call builds a new factory
        // around the given module.
        return new _UserapiModule_ProvideITTAccountUserCenterFactory(module);
    }

    public static ITTAccountUserCenter provideITTAccountUserCenter(_UserapiModule module) {
        return Preconditions.checkNotNull(
                module.provideITTAccountUserCenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
