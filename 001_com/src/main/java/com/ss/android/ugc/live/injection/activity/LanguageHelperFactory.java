/*
 * Provides an ILanguageHelper by calling provideLanguageHelper on the AppModule instance it holds.
 * Each get() repeats that call, and the factory stores no result.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.langugae.ILanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageHelperFactory implements Factory<ILanguageHelper> {
    private final AppModule module;

    public LanguageHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ILanguageHelper get() {
        return provideLanguageHelper(module);
    }

    public static LanguageHelperFactory create(AppModule module) {
        return new LanguageHelperFactory(module);
    }

    /**
     * A null from the module raises NullPointerException with the message shown.
     */
    public static ILanguageHelper provideLanguageHelper(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLanguageHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
