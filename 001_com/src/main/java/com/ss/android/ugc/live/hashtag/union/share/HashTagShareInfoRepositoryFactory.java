/*
 * Supplies a HashTagShareInfoRepository that the module builds from the API object apiProvider
 * yields. Its input type is what HashTagShareInfoApiFactory produces, and its output type is what
 * HashShareViewModelFactory consumes. get fetches the API reference on each call and delegates to
 * the static provide method, which throws if the module returns null.
 */
package com.ss.android.ugc.live.hashtag.union.share;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagShareInfoRepositoryFactory implements Factory<HashTagShareInfoRepository> {
    private final HashTagShareModule module;
    private final Provider<HashTagShareInfoApi> apiProvider;

    public HashTagShareInfoRepositoryFactory(HashTagShareModule module, Provider<HashTagShareInfoApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public HashTagShareInfoRepository get() {
        return provideHashTagShareInfoRepository(module, apiProvider.get());
    }

    public static HashTagShareInfoRepositoryFactory create(HashTagShareModule module, Provider<HashTagShareInfoApi> apiProvider) {
        return new HashTagShareInfoRepositoryFactory(module, apiProvider);
    }

    public static HashTagShareInfoRepository provideHashTagShareInfoRepository(HashTagShareModule module, HashTagShareInfoApi shareInfoApi) {
        return Preconditions.checkNotNull(module.provideHashTagShareInfoRepository(shareInfoApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
