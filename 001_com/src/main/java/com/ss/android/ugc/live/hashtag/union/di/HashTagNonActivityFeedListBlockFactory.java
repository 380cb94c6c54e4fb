/*
 * Provides, through Dagger's Factory interface, the members injector that the fragment module maps
 * under the HashTagNormalFeedListBlock key. get() pulls the typed injector from its provider, and
 * the module hands it back untyped.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagNormalFeedListBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagNonActivityFeedListBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  /**
   * Holds the injector for HashTagNormalFeedListBlock, which is a separate map key from
   * HashTagFeedBlock, so both blocks can be injected from one map.
   */
  private final Provider<MembersInjector<HashTagNormalFeedListBlock>> injectorProvider;

  public HashTagNonActivityFeedListBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagNormalFeedListBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideHashTagNonActivityFeedListBlock(module, injectorProvider.get());
  }

  public static HashTagNonActivityFeedListBlockFactory create(
      HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagNormalFeedListBlock>> injectorProvider) {
    return new HashTagNonActivityFeedListBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagNonActivityFeedListBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagNormalFeedListBlock> injector) {
    // Turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHashTagNonActivityFeedListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
