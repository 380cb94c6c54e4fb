/*
 * Dagger factory that builds the AuthorRankAdapter, the type AuthorSelfRankMembersInjector sets on
 * AuthorSelfRankFragment3. It pulls a DiffUtil item callback for FlameRankStruct, the type
 * ProvideDiffRankFactory produces, and an Integer-keyed map of ViewHolderFactory providers. It
 * then hands both to FlameViewHolderModule.provideAuthorRankAda.
 */
package com.ss.android.ugc.flame.di;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.authorselfrank.adapter.AuthorRankAdapter;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProvideAuthorRankAdapterFactory implements Factory<AuthorRankAdapter> {
    private final FlameViewHolderModule module;

    private final Provider<DiffUtil.ItemCallback<FlameRankStruct>> callbackProvider;

    /**
     * The map values are kept as Providers rather than instances, so when each ViewHolderFactory
     * is obtained is left to the code that reads the map.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

    @Override
	public AuthorRankAdapter get() {
        // Both providers are queried on every get(), the callback first, so each new adapter
        // receives the values they yield at that call.
        return provideAuthorRankAda(module, callbackProvider.get(), mapProvider.get());
    }

    public static ProvideAuthorRankAdapterFactory create(FlameViewHolderModule module,
            Provider<DiffUtil.ItemCallback<FlameRankStruct>> callbackProvider,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        return new ProvideAuthorRankAdapterFactory(module, callbackProvider, mapProvider);
    }

    public ProvideAuthorRankAdapterFactory(FlameViewHolderModule module,
            Provider<DiffUtil.ItemCallback<FlameRankStruct>> callbackProvider,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
        this.module = module;
        this.callbackProvider = callbackProvider;
        this.mapProvider = mapProvider;
    }

    /**
     * A null adapter from the module throws a NullPointerException with the message shown.
     */
    public static AuthorRankAdapter provideAuthorRankAda(FlameViewHolderModule module,
            DiffUtil.ItemCallback<FlameRankStruct> itemCallback,
            Map<Integer, Provider<ViewHolderFactory>> callbackMap) {
        return Preconditions.checkNotNull(module.provideAuthorRankAda(itemCallback, callbackMap), "Cannot return null from a non-@Nullable @Provides method");
    }
}
