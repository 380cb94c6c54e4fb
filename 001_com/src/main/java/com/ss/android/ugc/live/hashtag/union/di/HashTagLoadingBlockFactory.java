/*
 * Produces, as a Dagger Factory, the members injector for HashTagLaunchBlock, which the fragment
 * module registers under that block key. get() fetches the typed injector and routes it through
 * the module's loading-named method.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagLaunchBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagLoadingBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  /**
   * Gives the injector for HashTagLaunchBlock, the class the module keys this entry by, whatever
   * the factory's name says.
   */
  private final Provider<MembersInjector<HashTagLaunchBlock>> injectorProvider;

  public HashTagLoadingBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagLaunchBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideHashTagLoadingBlock(module, injectorProvider.get());
  }

  public static HashTagLoadingBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagLaunchBlock>> injectorProvider) {
    return new HashTagLoadingBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagLoadingBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagLaunchBlock> injector) {
    // A null from the module triggers a NullPointerException here rather than a null map entry.
    return Preconditions.checkNotNull(instance.provideHashTagLoadingBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
