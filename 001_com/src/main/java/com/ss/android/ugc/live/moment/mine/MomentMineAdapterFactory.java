/*
 * Supplies a MomentMineFavoriteAdapter by handing MomentMineModule a map of view-holder factory
 * providers keyed by Integer. get() resolves the map, then the static provide method calls the
 * module and rejects a null result. The class keeps nothing it builds, so each get() asks the
 * module for a fresh adapter unless the module itself reuses one.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MomentMineAdapterFactory
        implements Factory<MomentMineFavoriteAdapter> {
    private final MomentMineModule module;

    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

    public MomentMineAdapterFactory(
            MomentMineModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    @Override
    public MomentMineFavoriteAdapter get() {
        // The map is fetched on every call, not at construction, so the map's own binding decides
        // whether it is shared between adapters.
        return provideMomentMineAdapter(module, mapProvider.get());
    }

    public static MomentMineAdapterFactory create(
            MomentMineModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        return new MomentMineAdapterFactory(module, mapProvider);
    }

    /**
     * The map values are Provider instances, so the adapter decides when each ViewHolderFactory is
     * actually obtained; a null from the module becomes a NullPointerException carrying the
     * message below.
     */
    public static MomentMineFavoriteAdapter provideMomentMineAdapter(MomentMineModule instance, Map<Integer, Provider<ViewHolderFactory>> mapProvider) {
        return Preconditions.checkNotNull(instance.provideMomentMineAdapter(mapProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
