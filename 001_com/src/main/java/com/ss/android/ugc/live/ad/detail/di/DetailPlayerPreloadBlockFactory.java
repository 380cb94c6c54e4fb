/*
 * Factory for the DetailPlayerPreloadBlock binding of AdDetailModule. Every get() requests the
 * MembersInjector from the provider, routes it through module.provideDetailPlayerPreloadBlock, and
 * returns the result once it is known to be non-null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerPreloadBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * The injector provider; it is read again on each get() rather than once at construction.
   */
  private final Provider<MembersInjector<DetailPlayerPreloadBlock>> providerProvider;

  public DetailPlayerPreloadBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerPreloadBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerPreloadBlock(module, providerProvider.get());
  }

  /**
   * Only wraps the arguments in a new factory; no provider is called here.
   */
  public static DetailPlayerPreloadBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerPreloadBlock>> provider) {
    return new DetailPlayerPreloadBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerPreloadBlock(
      AdDetailModule module, MembersInjector<DetailPlayerPreloadBlock> injector) {
    // Throws NullPointerException with this message if the module gives back null.
    return Preconditions.checkNotNull(module.provideDetailPlayerPreloadBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
