/*
 * Produces IVisitorManager on demand. get hands the stored _UserapiModule to
 * provideIVisitorManager, which calls the module and turns a null result into a
 * NullPointerException carrying a fixed message.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.IVisitorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIVisitorManagerFactory implements Factory<IVisitorManager> {
    private final _UserapiModule module;
    @Override
    public IVisitorManager get() {
        // Nothing is cached here, so every call reaches module.provideIVisitorManager again and
        // returns whatever it gives that time.
        return provideIVisitorManager(module);
    }

    public _UserapiModule_ProvideIVisitorManagerFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideIVisitorManagerFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideIVisitorManagerFactory(module);
    }

    public static IVisitorManager provideIVisitorManager(_UserapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIVisitorManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
