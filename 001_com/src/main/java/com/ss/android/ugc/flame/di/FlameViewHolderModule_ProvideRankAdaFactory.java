/*
 * Supplies a FlameRankAdapter that the module's provideRankAda builds from two inputs: a
 * DiffUtil.ItemCallback for FlameRankStruct items and a map from Integer keys to providers of
 * ViewHolderFactory. DiffUtil uses the callback to decide whether two FlameRankStruct entries are
 * the same item and whether their contents match. The map holds providers rather than factories,
 * so a key's ViewHolderFactory is only obtained when that key's provider is called.
 */
package com.ss.android.ugc.flame.di;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankAdaFactory implements Factory<FlameRankAdapter> {
  private final FlameViewHolderModule module;

  private final Provider<DiffUtil.ItemCallback<FlameRankStruct>> itemCallbackProvider;

  /**
   * Holds the view holder factory providers keyed by Integer. A key that is absent from the map
   * has no factory here.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  public FlameViewHolderModule_ProvideRankAdaFactory(FlameViewHolderModule module, Provider<DiffUtil.ItemCallback<FlameRankStruct>> itemCallbackProvider, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    this.module = module;
    this.itemCallbackProvider = itemCallbackProvider;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  public static FlameViewHolderModule_ProvideRankAdaFactory create(FlameViewHolderModule module, Provider<DiffUtil.ItemCallback<FlameRankStruct>> itemCallbackProvider, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    return new FlameViewHolderModule_ProvideRankAdaFactory(module, itemCallbackProvider, viewHolderFactoriesProvider);
  }

  @Override
  public FlameRankAdapter get() {
    // The callback is resolved before the map, and both are resolved again on every get.
    return provideRankAda(this.module, this.itemCallbackProvider.get(), this.viewHolderFactoriesProvider.get());
  }

  public static FlameRankAdapter provideRankAda(FlameViewHolderModule module, DiffUtil.ItemCallback<FlameRankStruct> callback, Map<Integer, Provider<ViewHolderFactory>> map) {
    // A null adapter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankAda(callback, map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
