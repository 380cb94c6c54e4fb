/*
 * Dagger factory that builds a UserFlameIntimateRankAdapter through
 * FlameViewHolderModule.provideFlameSendCloseRankAdapter from an Integer-keyed map of
 * ViewHolderFactory providers. Unlike ProvideAuthorRankAdapterFactory, it takes no DiffUtil
 * callback, only the map.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.usersend.adapters.UserFlameIntimateRankAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProvideFlameSendCloseRankAdapterFactory implements Factory<UserFlameIntimateRankAdapter> {
    private final FlameViewHolderModule module;

    /**
     * The values are Providers, not instances, so obtaining each ViewHolderFactory is left to
     * whoever reads the map.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

    @Override
	public UserFlameIntimateRankAdapter get() {
        // The map is read from its provider on every get(), so each adapter gets the map available
        // at that call.
        return provideFlameSendCloseRankAdapter(module, mapProvider.get());
    }

    public ProvideFlameSendCloseRankAdapterFactory(FlameViewHolderModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ProvideFlameSendCloseRankAdapterFactory create(FlameViewHolderModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        return new ProvideFlameSendCloseRankAdapterFactory(module, mapProvider);
    }

    /**
     * A null adapter from the module throws a NullPointerException with the message shown, instead
     * of being returned.
     */
    public static UserFlameIntimateRankAdapter provideFlameSendCloseRankAdapter(FlameViewHolderModule module,
            Map<Integer, Provider<ViewHolderFactory>> map) {
        return Preconditions.checkNotNull(module.provideFlameSendCloseRankAdapter(map), "Cannot return null from a non-@Nullable @Provides method");
    }


}
