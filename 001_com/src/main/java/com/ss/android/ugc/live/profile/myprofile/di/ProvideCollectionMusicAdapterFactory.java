/*
 * Dagger factory for CollectionMusicAdapter. get pulls the current holder-factory map from its
 * provider and passes it to CollectionMusicProviders.provideCollectionMusicAdapter. Callers can
 * build the factory through create or call the static provide method directly with a module and a
 * map. Both paths go through the same null check.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionMusicAdapter;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2.CollectionMusicProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProvideCollectionMusicAdapterFactory implements Factory<CollectionMusicAdapter> {
    private final CollectionMusicProviders module;
    /**
     * Because the map's values are themselves Providers, resolving this map does not yet build any
     * ViewHolderFactory.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

    public ProvideCollectionMusicAdapterFactory(CollectionMusicProviders module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        this.module = module;
        this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
    }

    @Override
    public CollectionMusicAdapter get() {
        return provideCollectionMusicAdapter(this.module, this.viewHolderFactoriesProvider.get());
    }

    public static ProvideCollectionMusicAdapterFactory create(CollectionMusicProviders module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        return new ProvideCollectionMusicAdapterFactory(module, viewHolderFactoriesProvider);
    }

    public static CollectionMusicAdapter provideCollectionMusicAdapter(CollectionMusicProviders instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null to the injection site.
        return Preconditions.checkNotNull(instance.provideCollectionMusicAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
    }
}
