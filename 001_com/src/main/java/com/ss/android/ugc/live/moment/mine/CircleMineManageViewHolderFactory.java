/*
 * Supplies the manage-entry ViewHolderFactory by calling
 * MomentMineModule.provideCircleMineManageViewHolder, which needs no other dependency.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleMineManageViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    public CircleMineManageViewHolderFactory(MomentMineModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCircleMineManageViewHolder(module);
    }

    public static CircleMineManageViewHolderFactory create(MomentMineModule module) {
        return new CircleMineManageViewHolderFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message if the module
     * returns null, so get() never hands out null; each get() reaches the module again.
     */
    public static ViewHolderFactory provideCircleMineManageViewHolder(MomentMineModule instance) {
        return Preconditions.checkNotNull(instance.provideCircleMineManageViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
