/*
 * Dagger factory that supplies the ViewHolderFactory made by
 * FlameViewHolderModule.provideAuthorFlameManagerBull. It calls the module again on every get(),
 * so whether the result is shared depends on the module.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthorFlameManagerBullFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    @Override
	public ViewHolderFactory get() {
        return provideAuthorFlameManagerBull(module);
    }

    public ProvideAuthorFlameManagerBullFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProvideAuthorFlameManagerBullFactory create(FlameViewHolderModule module) {
        return new ProvideAuthorFlameManagerBullFactory(module);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws a
     * NullPointerException carrying the message shown.
     */
    public static ViewHolderFactory provideAuthorFlameManagerBull(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.provideAuthorFlameManagerBull(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
