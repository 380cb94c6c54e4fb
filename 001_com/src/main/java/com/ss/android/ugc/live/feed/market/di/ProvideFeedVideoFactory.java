/*
 * Dagger factory that yields the market view-holder factory from MarketViewHolderModule. get()
 * delegates to the static provider, which calls the module on each call and rejects a null result.
 */
package com.ss.android.ugc.live.feed.market.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFeedVideoFactory implements Factory<ViewHolderFactory> {
    private final MarketViewHolderModule module;

    public ProvideFeedVideoFactory(MarketViewHolderModule module) {
        this.module = module;
    }

    @Override
    public ViewHolderFactory get() {
        return provideFeedVideoFactory(module);
    }

    public static ProvideFeedVideoFactory create(MarketViewHolderModule module) {
        return new ProvideFeedVideoFactory(module);
    }

    public static ViewHolderFactory provideFeedVideoFactory(MarketViewHolderModule module) {
        // Throws NullPointerException with this message if the module returns null, because the
        // provides method is not marked nullable.
        return Preconditions.checkNotNull(module.provideMarketViewHolderFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
