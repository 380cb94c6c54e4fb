/*
 * Dagger factory that supplies a ViewHolderFactory from
 * FlameViewHolderModule.provideAuthorRankReViewHolder, handing the module a MembersInjector for
 * FlameAuthorRankViewHolder.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.authorselfrank.views.FlameAuthorRankViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAuthorRankReViewHolderFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    /**
     * The provider yields an injector rather than a view holder, so the module receives the means
     * to fill FlameAuthorRankViewHolder fields instead of a ready holder.
     */
    private final Provider<MembersInjector<FlameAuthorRankViewHolder>> injectorProvider;

    @Override
	public ViewHolderFactory get() {
        // The injector is fetched from its provider on every get(), so each ViewHolderFactory is
        // built with the injector available at that call.
        return provideAuthorRankReViewHolder(module, injectorProvider.get());
    }

    public ProvideAuthorRankReViewHolderFactory(FlameViewHolderModule module,
            Provider<MembersInjector<FlameAuthorRankViewHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    public static ProvideAuthorRankReViewHolderFactory create(FlameViewHolderModule module,
            Provider<MembersInjector<FlameAuthorRankViewHolder>> injectorProvider) {
        return new ProvideAuthorRankReViewHolderFactory(module, injectorProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown.
     */
    public static ViewHolderFactory provideAuthorRankReViewHolder(FlameViewHolderModule module,
            MembersInjector<FlameAuthorRankViewHolder> injector) {
        return Preconditions.checkNotNull(module.provideAuthorRankReViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
    }


}
