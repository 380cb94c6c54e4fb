/*
 * Hands out IUserCenter by asking the wrapped _UserapiModule on each get call. No value is cached,
 * so every call reaches the module again.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIUserCenterFactory implements Factory<IUserCenter> {
    private final _UserapiModule module;
    @Override
    public IUserCenter get() {
        return provideIUserCenter(module);
    }

    public _UserapiModule_ProvideIUserCenterFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideIUserCenterFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideIUserCenterFactory(module);
    }

    public static IUserCenter provideIUserCenter(_UserapiModule module) {
        // A null from the module is not passed on; checkNotNull throws NullPointerException with
        // this message instead.
        return Preconditions.checkNotNull(
                module.provideIUserCenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
