/*
 * Supplies the MembersInjector for MyProfileMusicCollectBlock to the block map of MyProfileModule.
 * Each get reads the typed injector from its provider and hands it to
 * provideMyProfileMusicCollectBlock, which returns the same object.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileMusicCollectBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileMusicCollectBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * Keeping a provider means the injector is looked up only when get runs, not when the factory is
   * created.
   */
  private final Provider<MembersInjector<MyProfileMusicCollectBlock>> injectorProvider;

  public MyProfileMusicCollectBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileMusicCollectBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // No value is stored between calls; each get goes through the provider and the module again.
    return provideMyProfileMusicCollectBlock(module, injectorProvider.get());
  }

  public static MyProfileMusicCollectBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileMusicCollectBlock>> injectorProvider) {
    return new MyProfileMusicCollectBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileMusicCollectBlock(MyProfileModule instance,
      MembersInjector<MyProfileMusicCollectBlock> injector) {
    // If the module returns null, a NullPointerException with this message stops it here, so the
    // map never receives a null injector for this block.
    return Preconditions.checkNotNull(instance.provideMyProfileMusicCollectBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
