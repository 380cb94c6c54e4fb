/*
 * Dagger factory that asks VigoUpdateModule for a VigoUpdateHelper on every get, with no caching
 * of its own.
 */
package com.ss.android.ugc.live.vigoupdate;

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VigoUpdateHelperFactory implements Factory<VigoUpdateHelper> {
    private final VigoUpdateModule module;

    public VigoUpdateHelperFactory(VigoUpdateModule module) {
        this.module = module;
    }

    @Override
    public VigoUpdateHelper get() {
        return provideVigoUpdateHelper(this.module);
    }

    public static VigoUpdateHelperFactory create(VigoUpdateModule module) {
        return new VigoUpdateHelperFactory(module);
    }

    /**
     * Throws a NullPointerException carrying the given message if the module returns null.
     */
    public static VigoUpdateHelper provideVigoUpdateHelper(VigoUpdateModule instance) {
        return Preconditions.<VigoUpdateHelper>checkNotNull(instance.provideVigoUpdateHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
