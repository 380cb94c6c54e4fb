/*
 * Supplies, via Dagger's Factory interface, the members injector filed under the
 * HashTagToolbarBlock key of the block map. get() obtains the typed injector from its provider and
 * passes it through the fragment module, which returns it unchanged.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagToolbarBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagToolbarBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<MembersInjector<HashTagToolbarBlock>> injectorProvider;

  public HashTagToolbarBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagToolbarBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // A fresh provider lookup and module call happen on every get(); there is no stored instance.
    return provideHashTagToolbarBlock(module, injectorProvider.get());
  }

  public static HashTagToolbarBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagToolbarBlock>> injectorProvider) {
    return new HashTagToolbarBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagToolbarBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagToolbarBlock> injector) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHashTagToolbarBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
