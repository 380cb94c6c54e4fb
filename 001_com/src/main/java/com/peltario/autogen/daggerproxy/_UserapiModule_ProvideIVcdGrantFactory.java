/*
 * Supplies IVcdGrant through get, which delegates to the static provideIVcdGrant using the module
 * fixed at construction.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIVcdGrantFactory implements Factory<IVcdGrant> {
    /**
     * Final and never reassigned, so one factory always asks the same module.
     */
    private final _UserapiModule module;
    @Override
    public IVcdGrant get() {
        return provideIVcdGrant(module);
    }

    public _UserapiModule_ProvideIVcdGrantFactory(_UserapiModule module) {
        this.module = module;
    }

    public static _UserapiModule_ProvideIVcdGrantFactory create(_UserapiModule module) {
        return new _UserapiModule_ProvideIVcdGrantFactory(module);
    }

    public static IVcdGrant provideIVcdGrant(_UserapiModule module) {
        // Throws NullPointerException rather than returning null when the module yields none.
        return Preconditions.checkNotNull(
                module.provideIVcdGrant(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
