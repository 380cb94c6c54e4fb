/*
 * Dagger factory that supplies the ViewHolderFactory made by
 * FlameViewHolderModule.proAuthorFlameWalletInfo. It calls the module again on every get(), so
 * whether the result is shared depends on the module.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProAuthorFlameWalletInfoFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    @Override
	public ViewHolderFactory get() {
        return proAuthorFlameWalletInfo(module);
    }

    public ProAuthorFlameWalletInfoFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProAuthorFlameWalletInfoFactory create(FlameViewHolderModule module) {
        return new ProAuthorFlameWalletInfoFactory(module);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws a
     * NullPointerException carrying the message shown.
     */
    public static ViewHolderFactory proAuthorFlameWalletInfo(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.proAuthorFlameWalletInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
