/*
 * Supplies the ViewHolderFactory from FeedItemModule.provideNearByViewHolderFactory as a Dagger
 * Factory; it needs no dependencies, so get() just passes the held module to the static provider
 * method, which throws on a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearByHolderFactory implements Factory<ViewHolderFactory> {
    private final FeedItemModule module;

    @Override
    public ViewHolderFactory get() {
        return provideNearByHolderFactory(this.module);
    }

    public NearByHolderFactory(FeedItemModule module) {
        this.module = module;
    }

    public static NearByHolderFactory create(FeedItemModule module) {
        return new NearByHolderFactory(module);
    }

    public static ViewHolderFactory provideNearByHolderFactory(FeedItemModule instance) {
        return Preconditions.checkNotNull(instance.provideNearByViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
