/*
 * Provides, through Dagger's Factory interface, the members injector that the fragment module adds
 * under the HashTagMusicBlock key. get() obtains the typed injector from its provider and lets the
 * module return it as a raw MembersInjector.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagMusicBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagMusicBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<MembersInjector<HashTagMusicBlock>> injectorProvider;

  public HashTagMusicBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagMusicBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is fetched fresh on each call; any reuse depends on the provider passed in.
    return provideHashTagMusicBlock(module, injectorProvider.get());
  }

  public static HashTagMusicBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagMusicBlock>> injectorProvider) {
    return new HashTagMusicBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagMusicBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagMusicBlock> injector) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideHashTagMusicBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
