/*
 * Supplies, as a Dagger Factory, the members injector registered under the HashTagFeedBlock key.
 * get() takes the typed injector from its provider and hands it to the fragment module, which
 * returns it as a raw MembersInjector.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagFeedBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagFeedListBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  /**
   * Yields the injector for HashTagFeedBlock itself; the factory only widens it to the raw type.
   */
  private final Provider<MembersInjector<HashTagFeedBlock>> injectorProvider;

  public HashTagFeedListBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagFeedBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideHashTagFeedListBlock(module, injectorProvider.get());
  }

  public static HashTagFeedListBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagFeedBlock>> injectorProvider) {
    return new HashTagFeedListBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagFeedListBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagFeedBlock> injector) {
    // Fails with NullPointerException if the module returns null, since the binding is not
    // nullable.
    return Preconditions.checkNotNull(instance.provideHashTagFeedListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
