/*
 * Supplies the joined-circle ViewHolderFactory: get() fetches a MembersInjector for
 * CircleMineJoinedViewHolder and passes it to MomentMineModule.provideCircleMineJoinedViewHolder.
 * The injector lets the module's factory fill the injected fields of the
 * CircleMineJoinedViewHolder instances it creates.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.ui.CircleMineJoinedViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMineJoinedViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    private final Provider<MembersInjector<CircleMineJoinedViewHolder>> injectorProvider;

    public CircleMineJoinedViewHolderFactory(
            MomentMineModule module,
            Provider<MembersInjector<CircleMineJoinedViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The injector is resolved on each call rather than stored, and nothing returned here is
        // cached by this class.
        return provideCircleMineJoinedViewHolder(module, injectorProvider.get());
    }

    public static CircleMineJoinedViewHolderFactory create(
            MomentMineModule module,
            Provider<MembersInjector<CircleMineJoinedViewHolder>> injectorProvider) {
        return new CircleMineJoinedViewHolderFactory(module, injectorProvider);
    }

    /**
     * A null from the module fails fast with a NullPointerException holding the message below
     * instead of reaching the adapter.
     */
    public static ViewHolderFactory provideCircleMineJoinedViewHolder(MomentMineModule instance, MembersInjector<CircleMineJoinedViewHolder> injector) {
        return Preconditions.checkNotNull(instance.provideCircleMineJoinedViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
