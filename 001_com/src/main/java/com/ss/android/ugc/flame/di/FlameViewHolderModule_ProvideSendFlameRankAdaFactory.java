/*
 * Supplies a SendFlameRankAdapter from the module's provideSendFlameRankAda, given a map from
 * Integer keys to providers of ViewHolderFactory. Unlike
 * FlameViewHolderModule_ProvideRankAdaFactory, it passes in no DiffUtil item callback. The map
 * holds providers, so a key's factory is fetched only when that key's provider is called.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.usersend.adapters.SendFlameRankAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideSendFlameRankAdaFactory implements Factory<SendFlameRankAdapter> {
  private final FlameViewHolderModule module;

  /**
   * Holds the view holder factory providers keyed by Integer. A key missing from the map has no
   * factory for this adapter.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  public FlameViewHolderModule_ProvideSendFlameRankAdaFactory(FlameViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    this.module = module;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  public static FlameViewHolderModule_ProvideSendFlameRankAdaFactory create(FlameViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider) {
    return new FlameViewHolderModule_ProvideSendFlameRankAdaFactory(module, viewHolderFactoriesProvider);
  }

  @Override
  public SendFlameRankAdapter get() {
    // The map is resolved again on each get and passed unchanged to the module.
    return provideSendFlameRankAda(this.module, this.viewHolderFactoriesProvider.get());
  }

  public static SendFlameRankAdapter provideSendFlameRankAda(FlameViewHolderModule module, Map<Integer, Provider<ViewHolderFactory>> map) {
    // A null adapter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSendFlameRankAda(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
