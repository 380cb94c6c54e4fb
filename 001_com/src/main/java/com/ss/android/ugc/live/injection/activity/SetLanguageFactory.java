package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.langugae.ISetLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides an ISetLanguage by calling provideSetLanguage on the AppModule instance it holds. The
 * factory keeps no result, and a null from the module raises NullPointerException.
 */
public final class SetLanguageFactory implements Factory<ISetLanguage> {
    private final AppModule module;

    public SetLanguageFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ISetLanguage get() {
        return provideSetLanguage(module);
    }

    public static SetLanguageFactory create(AppModule module) {
        return new SetLanguageFactory(module);
    }

    /**
     * Usable without a factory when a module instance is already at hand.
     */
    public static ISetLanguage provideSetLanguage(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSetLanguage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
