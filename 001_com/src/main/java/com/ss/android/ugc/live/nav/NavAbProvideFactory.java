/*
 * Dagger factory supplying the AdPolicy bound in NavModule. get() and the static method both call
 * the module's provide method each time. They pass the result through Preconditions.checkNotNull,
 * which throws NullPointerException with the given message when the module returns null.
 */
package com.ss.android.ugc.live.nav;

import com.ss.android.ugc.core.nav.AdPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavAbProvideFactory implements Factory<AdPolicy> {
    private final NavModule module;

    public NavAbProvideFactory(NavModule module) {
        this.module = module;
    }

    @Override
    public AdPolicy get() {
        return Preconditions.checkNotNull(
                module.provideINavAb$livestream_i18nVigoRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NavAbProvideFactory create(NavModule module) {
        return new NavAbProvideFactory(module);
    }

    public static AdPolicy provideINavAb$livestream_i18nVigoRelease(NavModule instance) {
        return Preconditions.checkNotNull(
                instance.provideINavAb$livestream_i18nVigoRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
