/*
 * Supplies, via Dagger's Factory interface, the members injector the fragment module contributes
 * under the HashTagRecordBlock key. get() reads the typed injector from its provider, and the
 * module returns it as a raw MembersInjector.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagRecordBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagRecordBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<MembersInjector<HashTagRecordBlock>> injectorProvider;

  public HashTagRecordBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagRecordBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Each call repeats the provider lookup and the module call; nothing is cached in this class.
    return provideHashTagRecordBlock(module, injectorProvider.get());
  }

  public static HashTagRecordBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagRecordBlock>> injectorProvider) {
    return new HashTagRecordBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagRecordBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagRecordBlock> injector) {
    // The not-null check throws NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideHashTagRecordBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
