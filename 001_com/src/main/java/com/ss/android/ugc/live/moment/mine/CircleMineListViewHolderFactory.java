/*
 * Supplies the circle-list ViewHolderFactory: get() fetches a MembersInjector for
 * MomentMineCircleViewHolder and passes it to MomentMineModule.provideCircleMineListViewHolder.
 * The injector lets the module's factory fill the injected fields of the
 * MomentMineCircleViewHolder instances it creates.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineCircleViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMineListViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    private final Provider<MembersInjector<MomentMineCircleViewHolder>> injectorProvider;

    public CircleMineListViewHolderFactory(
            MomentMineModule module,
            Provider<MembersInjector<MomentMineCircleViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The injector is resolved on each call rather than stored, and nothing returned here is
        // cached by this class.
        return provideCircleMineListViewHolder(module, injectorProvider.get());
    }

    public static CircleMineListViewHolderFactory create(
            MomentMineModule module,
            Provider<MembersInjector<MomentMineCircleViewHolder>> injectorProvider) {
        return new CircleMineListViewHolderFactory(module, injectorProvider);
    }

    /**
     * A null from the module fails fast with a NullPointerException holding the message below
     * instead of reaching the adapter.
     */
    public static ViewHolderFactory provideCircleMineListViewHolder(MomentMineModule instance, MembersInjector<MomentMineCircleViewHolder> injector) {
        return Preconditions.checkNotNull(instance.provideCircleMineListViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
