/*
 * Provides PoiVideoListAdapter by passing the multibound map of view-holder factories, keyed by
 * integer, to PoiFragmentModule.provideAdapter.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.poi.PoiVideoListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class PoiAdapterFactory implements Factory<PoiVideoListAdapter> {
    private final PoiFragmentModule module;

    /**
     * The map's values are providers, so a ViewHolderFactory is only obtained when someone calls
     * get() on the entry for its key. The module's provideVideoItem contributes one such entry.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

    public PoiAdapterFactory(PoiFragmentModule module,
                             Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    @Override
    public PoiVideoListAdapter get() {
        return provideAdapter(module, mapProvider.get());
    }

    public static PoiAdapterFactory create(PoiFragmentModule module,
                                           Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        return new PoiAdapterFactory(module, mapProvider);
    }

    public static PoiVideoListAdapter provideAdapter(PoiFragmentModule instance,
                                                     Map<Integer, Provider<ViewHolderFactory>> map) {
        // A null adapter from the module raises a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNull(instance.provideAdapter(map), "Cannot return null from a non-@Nullable @Provides method");
    }

}
