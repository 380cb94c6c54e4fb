/*
 * Provides a ContentLanguageAlert by calling the static AppModule.provideContentLanguage. Because
 * that call needs no module instance and no dependency, one shared INSTANCE serves every create()
 * call.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.language.ContentLanguageAlert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentLanguageFactory implements Factory<ContentLanguageAlert> {
    private static final ContentLanguageFactory INSTANCE = new ContentLanguageFactory();

    public ContentLanguageFactory() {
    }

    @Override
    public ContentLanguageAlert get() {
        return provideContentLanguage();
    }

    public static ContentLanguageFactory create() {
        return INSTANCE;
    }

    /**
     * Throws NullPointerException with the given message if the module returns null; every call
     * reaches the module method again.
     */
    public static ContentLanguageAlert provideContentLanguage() {
        return Preconditions.checkNotNull(AppModule.provideContentLanguage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
