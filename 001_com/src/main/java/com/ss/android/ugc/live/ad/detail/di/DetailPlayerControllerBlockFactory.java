/*
 * Factory for the DetailPlayerControllerBlock binding of AdDetailModule. get() asks the stored
 * provider for the block's MembersInjector, passes it into
 * module.provideDetailPlayerControllerBlock, and returns the result only if it is non-null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerControllerBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * The injector provider. A fresh get() on it happens for every get() on this factory.
   */
  private final Provider<MembersInjector<DetailPlayerControllerBlock>> providerProvider;

  public DetailPlayerControllerBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerControllerBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerControllerBlock(module, providerProvider.get());
  }

  /**
   * Builds the factory from the same two arguments as the constructor; nothing is looked up until
   * get() is called.
   */
  public static DetailPlayerControllerBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerControllerBlock>> provider) {
    return new DetailPlayerControllerBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerControllerBlock(
      AdDetailModule module, MembersInjector<DetailPlayerControllerBlock> injector) {
    // If the module method returns null, this throws NullPointerException carrying the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(module.provideDetailPlayerControllerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
