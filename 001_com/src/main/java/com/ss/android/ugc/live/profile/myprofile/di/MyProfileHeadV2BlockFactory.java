/*
 * Supplies the MembersInjector for MyProfileHeadBlock to the block map of MyProfileModule. get
 * reads the typed injector from its provider and returns it through provideMyProfileHeadV2Block,
 * which does not change it.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileHeadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class and method carry V2 in their names, but the block they serve is MyProfileHeadBlock,
 * and the map key is that class.
 */
public final class MyProfileHeadV2BlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  private final Provider<MembersInjector<MyProfileHeadBlock>> injectorProvider;

  public MyProfileHeadV2BlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileHeadBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is read per call, so the injector is resolved lazily each time.
    return provideMyProfileHeadV2Block(module, injectorProvider.get());
  }

  public static MyProfileHeadV2BlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileHeadBlock>> injectorProvider) {
    return new MyProfileHeadV2BlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileHeadV2Block(MyProfileModule instance,
      MembersInjector<MyProfileHeadBlock> injector) {
    // This fails with a NullPointerException if the module returns null for this binding.
    return Preconditions.checkNotNull(instance.provideMyProfileHeadV2Block(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
