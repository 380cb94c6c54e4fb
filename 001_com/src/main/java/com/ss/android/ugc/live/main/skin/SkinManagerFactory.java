/*
 * Supplies the SkinService from SkinModule.provideSkinManager, which takes no inputs, so this
 * factory holds only the module and no providers; a null from the module throws a
 * NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.main.skin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkinManagerFactory implements Factory<SkinService> {
    private final SkinModule module;

    public SkinManagerFactory(SkinModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on each call; this class keeps no result between calls.
     */
    @Override
    public SkinService get() {
        return provideSkinManager(module);
    }

    public static SkinManagerFactory create(SkinModule module) {
        return new SkinManagerFactory(module);
    }

    public static SkinService provideSkinManager(SkinModule instance) {
        return Preconditions.checkNotNull(instance.provideSkinManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
