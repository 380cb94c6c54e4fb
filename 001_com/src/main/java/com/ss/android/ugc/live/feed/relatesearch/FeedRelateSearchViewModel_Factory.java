/*
 * Dagger factory for the related-search ViewModel binding: get() takes a FeedSearchRefresh from
 * the provider and passes it to the module's static provider method.
 */
package com.ss.android.ugc.live.feed.relatesearch;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRelateSearchViewModel_Factory implements Factory<ViewModel> {
    private final Provider<FeedSearchRefresh> provider;

    @Override
    public ViewModel get() {
        return provideFeedRelateSearchViewModel(this.provider.get());
    }

    public FeedRelateSearchViewModel_Factory(Provider<FeedSearchRefresh> provider) {
        this.provider = provider;
    }

    public static FeedRelateSearchViewModel_Factory create(Provider<FeedSearchRefresh> provider) {
        return new FeedRelateSearchViewModel_Factory(provider);
    }

    /**
     * Works without a factory instance; if the module returns null, checkNotNull throws
     * NullPointerException with the given message.
     */
    public static ViewModel provideFeedRelateSearchViewModel(FeedSearchRefresh feedSearchRefresh) {
        return Preconditions.checkNotNull(FeedRelateSearchModule.provideFeedRelateSearchViewModel(feedSearchRefresh), "Cannot return null from a non-@Nullable @Provides method");
    }
}
