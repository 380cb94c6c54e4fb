/*
 * Produces, as a Dagger Factory, the members injector stored under the HashTagHeaderBlock key in
 * the block map. Each get() draws the typed injector from its provider and runs it through the
 * fragment module, which passes it back unchanged.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagHeaderBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagHeaderBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<MembersInjector<HashTagHeaderBlock>> injectorProvider;

  public HashTagHeaderBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagHeaderBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Nothing is stored between calls; every get() repeats the provider and module call.
    return provideHashTagHeaderBlock(module, injectorProvider.get());
  }

  public static HashTagHeaderBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagHeaderBlock>> injectorProvider) {
    return new HashTagHeaderBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagHeaderBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagHeaderBlock> injector) {
    // Rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideHashTagHeaderBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
