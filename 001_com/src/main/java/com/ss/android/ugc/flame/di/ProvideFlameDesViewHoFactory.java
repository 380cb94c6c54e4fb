/*
 * Dagger factory that supplies the ViewHolderFactory made by
 * FlameViewHolderModule.provideFlameDesViewHo, calling the module again on every get().
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFlameDesViewHoFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    @Override
	public ViewHolderFactory get() {
        return provideFlameDesViewHo(module);
    }

    public ProvideFlameDesViewHoFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProvideFlameDesViewHoFactory create(FlameViewHolderModule module) {
        return new ProvideFlameDesViewHoFactory(module);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws a
     * NullPointerException carrying the message shown.
     */
    public static ViewHolderFactory provideFlameDesViewHo(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.provideFlameDesViewHo(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
