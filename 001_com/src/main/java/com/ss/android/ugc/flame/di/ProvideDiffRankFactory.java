/*
 * Dagger factory that supplies the DiffUtil item callback for FlameRankStruct from
 * FlameViewHolderModule.provideDiffRank. ProvideAuthorRankAdapterFactory takes a provider of this
 * same callback type. Each get() asks the module again.
 */
package com.ss.android.ugc.flame.di;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDiffRankFactory implements Factory<DiffUtil.ItemCallback<FlameRankStruct>> {
    private final FlameViewHolderModule module;

    @Override
	public DiffUtil.ItemCallback<FlameRankStruct> get() {
        return provideDiffRank(module);
    }

    public ProvideDiffRankFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProvideDiffRankFactory create(FlameViewHolderModule module) {
        return new ProvideDiffRankFactory(module);
    }

    /**
     * A null callback from the module throws a NullPointerException with the message shown.
     */
    public static DiffUtil.ItemCallback<FlameRankStruct> provideDiffRank(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.provideDiffRank(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
