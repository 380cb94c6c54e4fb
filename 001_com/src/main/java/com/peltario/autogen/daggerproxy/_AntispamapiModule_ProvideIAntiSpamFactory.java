/*
 * Hands Dagger an IAntiSpam on each get() by calling the held _AntispamapiModule. The static
 * provideIAntiSpam does the same work for callers that have only a module.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _AntispamapiModule_ProvideIAntiSpamFactory implements Factory<IAntiSpam> {

    /**
     * Set once by the constructor; a null module here makes get() throw a NullPointerException on
     * its first call.
     */
    private final _AntispamapiModule module;

    @Override
    public IAntiSpam get() {
        return provideIAntiSpam(module);
    }

    public _AntispamapiModule_ProvideIAntiSpamFactory(_AntispamapiModule module) {
        this.module = module;
    }

    public static _AntispamapiModule_ProvideIAntiSpamFactory create(_AntispamapiModule module) {
        return new _AntispamapiModule_ProvideIAntiSpamFactory(module);
    }

    public static IAntiSpam provideIAntiSpam(_AntispamapiModule module) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideIAntiSpam(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
