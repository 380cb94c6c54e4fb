/*
 * Supplies C2SAdTracker instances to Dagger. Both get() and the static provideIC2STrackerService
 * call the wrapped _AdtrackerapiModule's provider method and reject a null result, so every lookup
 * goes back to the module and nothing is kept here.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _AdtrackerapiModule_ProvideIC2STrackerServiceFactory implements Factory<C2SAdTracker> {

    private final _AdtrackerapiModule module;

    @Override
    public C2SAdTracker get() {
        return provideIC2STrackerService(module);
    }

    public _AdtrackerapiModule_ProvideIC2STrackerServiceFactory(_AdtrackerapiModule module) {
        this.module = module;
    }

    public static _AdtrackerapiModule_ProvideIC2STrackerServiceFactory create(_AdtrackerapiModule module) {
        return new _AdtrackerapiModule_ProvideIC2STrackerServiceFactory(module);
    }

    public static C2SAdTracker provideIC2STrackerService(_AdtrackerapiModule module) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null, so injection fails at once.
        return Preconditions.checkNotNull(module.provideIC2STrackerService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
