/*
 * Supplies the favorite-item ViewHolderFactory: get() fetches a MembersInjector for
 * MomentMineFavoriteViewHolder and passes it to
 * MomentMineModule.provideMomentMineFavoriteViewHolder. The injector lets the module's factory
 * fill the injected fields of the MomentMineFavoriteViewHolder instances it creates.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.ui.MomentMineFavoriteViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineFavoriteViewHolderFactory
        implements Factory<ViewHolderFactory> {
    private final MomentMineModule module;

    private final Provider<MembersInjector<MomentMineFavoriteViewHolder>> injectorProvider;

    public MomentMineFavoriteViewHolderFactory(
            MomentMineModule module,
            Provider<MembersInjector<MomentMineFavoriteViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // The injector is resolved on each call rather than stored, and nothing returned here is
        // cached by this class.
        return provideMomentMineFavoriteViewHolder(module, injectorProvider.get());
    }

    public static MomentMineFavoriteViewHolderFactory create(
            MomentMineModule module,
            Provider<MembersInjector<MomentMineFavoriteViewHolder>> injectorProvider) {
        return new MomentMineFavoriteViewHolderFactory(module, injectorProvider);
    }

    /**
     * A null from the module fails fast with a NullPointerException holding the message below
     * instead of reaching the adapter.
     */
    public static ViewHolderFactory provideMomentMineFavoriteViewHolder(MomentMineModule instance, MembersInjector<MomentMineFavoriteViewHolder> injector) {
        return Preconditions.checkNotNull(instance.provideMomentMineFavoriteViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
