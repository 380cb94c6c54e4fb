/*
 * Supplies the footer ViewHolderFactory by calling
 * MomentMineModule.provideCircleMineFooterViewHolder, which needs no other dependency.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleMineFooterViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    public CircleMineFooterViewHolderFactory(MomentMineModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCircleMineFooterViewHolder(module);
    }

    public static CircleMineFooterViewHolderFactory create(MomentMineModule module) {
        return new CircleMineFooterViewHolderFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message if the module
     * returns null, so get() never hands out null; each get() reaches the module again.
     */
    public static ViewHolderFactory provideCircleMineFooterViewHolder(MomentMineModule instance) {
        return Preconditions.checkNotNull(instance.provideCircleMineFooterViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
