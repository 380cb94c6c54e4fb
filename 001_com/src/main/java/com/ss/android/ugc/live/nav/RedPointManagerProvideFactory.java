/*
 * Dagger factory supplying the RedPointManager bound in NavModule. Neither get() nor the static
 * method caches anything. Each calls the module's provide method anew and hands the result to
 * Preconditions.checkNotNull, so a null from the module surfaces as a NullPointerException
 * carrying the given message.
 */
package com.ss.android.ugc.live.nav;

import com.ss.android.ugc.core.nav.RedPointManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPointManagerProvideFactory implements Factory<RedPointManager> {
    private final NavModule module;

    public RedPointManagerProvideFactory(NavModule module) {
        this.module = module;
    }

    @Override
    public RedPointManager get() {
        return Preconditions.checkNotNull(
                module.provideIRedPointManager$livestream_i18nVigoRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RedPointManagerProvideFactory create(NavModule module) {
        return new RedPointManagerProvideFactory(module);
    }

    public static RedPointManager provideIRedPointManager$livestream_i18nVigoRelease(NavModule instance) {
        return Preconditions.checkNotNull(
                instance.provideIRedPointManager$livestream_i18nVigoRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
