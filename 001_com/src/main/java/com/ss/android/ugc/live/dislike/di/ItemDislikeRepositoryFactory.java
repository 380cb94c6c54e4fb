/*
 * Dagger factory that supplies ItemDislikeRepository. On each get() it takes a DislikeApi from its
 * provider and passes it to DislikeModule.itemDislikeRepository, which wraps it in a new
 * repository, and checks that the result is not null.
 */
package com.ss.android.ugc.live.dislike.di;

import com.ss.android.ugc.live.dislike.api.DislikeApi;
import com.ss.android.ugc.live.dislike.repository.ItemDislikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemDislikeRepositoryFactory implements Factory<ItemDislikeRepository> {
    /**
     * Queried at each get(), so the repository receives whatever DislikeApi the provider currently
     * supplies.
     */
    private final Provider<DislikeApi> apiProvider;
    private final DislikeModule module;

    public ItemDislikeRepositoryFactory(DislikeModule dislikeModule, Provider<DislikeApi> provider) {
        this.module = dislikeModule;
        this.apiProvider = provider;
    }

    public static ItemDislikeRepositoryFactory create(DislikeModule dislikeModule, Provider<DislikeApi> provider) {
        return new ItemDislikeRepositoryFactory(dislikeModule, provider);
    }

    public static ItemDislikeRepository provideItemDislikeRepository(DislikeModule dislikeModule, DislikeApi dislikeApi) {
        // A null repository from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(dislikeModule.itemDislikeRepository(dislikeApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ItemDislikeRepository get() {
        // The API is resolved before the module is called, because the repository constructor
        // needs it.
        return provideItemDislikeRepository(this.module, this.apiProvider.get());
    }
}
