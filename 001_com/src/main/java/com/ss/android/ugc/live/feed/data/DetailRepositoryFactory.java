/*
 * Builds a MediaDetailActionModel for injection by passing the module and a MediaDetailApi from
 * its provider to FeedDataModule.provideMediaDetailModel, refusing a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailRepositoryFactory implements Factory<MediaDetailActionModel> {
    private final FeedDataModule module;
    private final Provider<MediaDetailApi> mediaDetailApiProvider;

    @Override
    public MediaDetailActionModel get() {
        // The API is fetched from its provider on every get() call rather than held once.
        return provideDetailRepository(this.module, this.mediaDetailApiProvider.get());
    }

    public DetailRepositoryFactory(FeedDataModule module, Provider<MediaDetailApi> mediaDetailApiProvider) {
        this.module = module;
        this.mediaDetailApiProvider = mediaDetailApiProvider;
    }

    public static DetailRepositoryFactory create(FeedDataModule module, Provider<MediaDetailApi> mediaDetailApiProvider) {
        return new DetailRepositoryFactory(module, mediaDetailApiProvider);
    }

    public static MediaDetailActionModel provideDetailRepository(FeedDataModule instance, MediaDetailApi mediaDetailApi) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of returning.
        return Preconditions.checkNotNull(instance.provideMediaDetailModel(mediaDetailApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
