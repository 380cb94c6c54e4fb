/*
 * Supplies CircleFeedFilterAdapter instances to Dagger by handing an integer-keyed map of view
 * holder factory providers to CircleFeedFilterModule2.provideAdapter. The map provider is kept
 * from construction and read only inside get(). Each get() therefore resolves the map at that
 * moment and asks the module for an adapter. The static provideAdapter makes the same module call
 * for callers that already hold a map.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleFeedFilterAdapterFactory
    implements Factory<CircleFeedFilterAdapter> {

    private final CircleFeedFilterModule2 module;

    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

    public CircleFeedFilterAdapterFactory(
        CircleFeedFilterModule2 module,
        Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        this.module = module;
        this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
    }

    @Override
    public CircleFeedFilterAdapter get() {
        return provideAdapter(this.module, this.viewHolderFactoriesProvider.get());
    }

    public static CircleFeedFilterAdapterFactory create(
        CircleFeedFilterModule2 module,
        Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
        return new CircleFeedFilterAdapterFactory(module, viewHolderFactoriesProvider);
    }

    public static CircleFeedFilterAdapter provideAdapter(
        CircleFeedFilterModule2 module, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        // If the module returns null, this throws a NullPointerException with this message, so no
        // injection site receives a null adapter.
        return Preconditions.checkNotNull(module.provideAdapter(viewHolderFactories),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
