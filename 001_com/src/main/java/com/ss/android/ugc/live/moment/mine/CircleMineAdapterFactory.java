/*
 * Supplies a MomentMineCircleAdapter by handing MomentMineModule a map of view-holder factory
 * providers keyed by Integer. get() resolves the map, then the static provide method calls the
 * module and rejects a null result. The class keeps nothing it builds, so each get() asks the
 * module for a fresh adapter unless the module itself reuses one.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.moment.mine.vm.MomentMineCircleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleMineAdapterFactory
        implements Factory<MomentMineCircleAdapter> {
    private final MomentMineModule module;

    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

    public CircleMineAdapterFactory(
            MomentMineModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    @Override
    public MomentMineCircleAdapter get() {
        // The map is fetched on every call, not at construction, so the map's own binding decides
        // whether it is shared between adapters.
        return provideCircleMineAdapter(module, mapProvider.get());
    }

    public static CircleMineAdapterFactory create(
            MomentMineModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        return new CircleMineAdapterFactory(module, mapProvider);
    }

    /**
     * The map values are Provider instances, so the adapter decides when each ViewHolderFactory is
     * actually obtained; a null from the module becomes a NullPointerException carrying the
     * message below.
     */
    public static MomentMineCircleAdapter provideCircleMineAdapter(MomentMineModule instance, Map<Integer, Provider<ViewHolderFactory>> mapProvider) {
        return Preconditions.checkNotNull(instance.provideCircleMineAdapter(mapProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
