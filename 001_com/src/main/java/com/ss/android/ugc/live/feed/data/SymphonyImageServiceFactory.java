/*
 * Supplies ISymphonyImageService from FeedDataModule.provideSymphonyImageService; the module is
 * the only dependency, and a null result is rejected.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.feed.symphony.ISymphonyImageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyImageServiceFactory implements Factory<ISymphonyImageService> {
    private final FeedDataModule module;

    @Override
    public ISymphonyImageService get() {
        // No provider is resolved; each call invokes the module method directly.
        return provideSymphonyImageService(this.module);
    }

    public SymphonyImageServiceFactory(FeedDataModule module) {
        this.module = module;
    }

    public static SymphonyImageServiceFactory create(FeedDataModule module) {
        return new SymphonyImageServiceFactory(module);
    }

    public static ISymphonyImageService provideSymphonyImageService(FeedDataModule instance) {
        // A null service from the module makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideSymphonyImageService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
