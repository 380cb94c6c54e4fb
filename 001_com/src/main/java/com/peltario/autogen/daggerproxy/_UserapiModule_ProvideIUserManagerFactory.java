/*
 * Provides IUserManager to the injector by forwarding get to provideIUserManager with the module
 * given at construction.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIUserManagerFactory implements Factory<IUserManager> {
    private final _UserapiModule module;
    @Override
    public IUserManager get() {
        return provideIUserManager(module);
    }

    public _UserapiModule_ProvideIUserManagerFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideIUserManagerFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideIUserManagerFactory(module);
    }

    /**
     * Static, so callers holding only a module can get the checked value without building a
     * factory. A null from module.provideIUserManager ends in NullPointerException.
     */
    public static IUserManager provideIUserManager(_UserapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIUserManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
