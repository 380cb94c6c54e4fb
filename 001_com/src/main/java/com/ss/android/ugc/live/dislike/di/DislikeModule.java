/*
 * Dagger module for the dislike feature: it builds DislikeApi from the ServiceFactory and wraps
 * that API in an ItemDislikeRepository.
 */
package com.ss.android.ugc.live.dislike.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.dislike.api.DislikeApi;
import com.ss.android.ugc.live.dislike.repository.ItemDislikeRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class DislikeModule {
    @Provides
    ItemDislikeRepository itemDislikeRepository(DislikeApi dislikeApi) {
        return new ItemDislikeRepository(dislikeApi);
    }

    @Provides
    DislikeApi dislikeApi(ServiceFactory serviceFactory) {
        // The API is created from its interface class by the shared ServiceFactory.
        return serviceFactory.create(DislikeApi.class);
    }
}
