/*
 * Supplies an ItemFlameRankRequest that the module's provideItemReceRepo builds from a
 * FlameRankApi. FlameRankApi is the type that FlameViewHolderModule_ProvideRankApiFactory
 * supplies. ItemFlameRankRequest is one of the three inputs of
 * FlameViewHolderModule_ProvideRankViewModelFactory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.model.api.FlameRankApi;
import com.ss.android.ugc.flame.model.api.ItemFlameRankRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideItemReceRepoFactory implements Factory<ItemFlameRankRequest> {
  private final FlameViewHolderModule module;

  private final Provider<FlameRankApi> flameRankApiProvider;

  public FlameViewHolderModule_ProvideItemReceRepoFactory(FlameViewHolderModule module, Provider<FlameRankApi> flameRankApiProvider) {
    this.module = module;
    this.flameRankApiProvider = flameRankApiProvider;
  }

  public static FlameViewHolderModule_ProvideItemReceRepoFactory create(FlameViewHolderModule module, Provider<FlameRankApi> flameRankApiProvider) {
    return new FlameViewHolderModule_ProvideItemReceRepoFactory(module, flameRankApiProvider);
  }

  @Override
  public ItemFlameRankRequest get() {
    // The API is looked up once per get and passed straight into the module method.
    return provideItemReceRepo(this.module, this.flameRankApiProvider.get());
  }

  public static ItemFlameRankRequest provideItemReceRepo(FlameViewHolderModule module, FlameRankApi api) {
    // A null result from the module fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideItemReceRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
