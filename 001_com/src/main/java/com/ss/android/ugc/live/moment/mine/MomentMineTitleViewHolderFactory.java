/*
 * Supplies the title ViewHolderFactory by calling
 * MomentMineModule.provideMomentMineTitleViewHolder, which needs no other dependency.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentMineTitleViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    public MomentMineTitleViewHolderFactory(MomentMineModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideMomentMineTitleViewHolder(module);
    }

    public static MomentMineTitleViewHolderFactory create(MomentMineModule module) {
        return new MomentMineTitleViewHolderFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message if the module
     * returns null, so get() never hands out null; each get() reaches the module again.
     */
    public static ViewHolderFactory provideMomentMineTitleViewHolder(MomentMineModule instance) {
        return Preconditions.checkNotNull(instance.provideMomentMineTitleViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
