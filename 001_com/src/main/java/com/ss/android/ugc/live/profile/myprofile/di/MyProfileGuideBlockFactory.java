/*
 * Supplies the MembersInjector for MyProfileGuideBlock to the block map of MyProfileModule. get
 * obtains the typed injector from the provider and sends it through the module's pass-through
 * method.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.block.MyProfileGuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MyProfileGuideBlock comes from the profile.block package, yet it is keyed into the same map as
 * the myprofile blocks.
 */
public final class MyProfileGuideBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  private final Provider<MembersInjector<MyProfileGuideBlock>> injectorProvider;

  public MyProfileGuideBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileGuideBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is fetched on each call; the factory keeps no instance between calls.
    return provideMyProfileGuideBlock(module, injectorProvider.get());
  }

  public static MyProfileGuideBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileGuideBlock>> injectorProvider) {
    return new MyProfileGuideBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileGuideBlock(MyProfileModule instance,
      MembersInjector<MyProfileGuideBlock> injector) {
    // The result must not be null: checkNotNull throws a NullPointerException with this message if
    // the module returns null.
    return Preconditions.checkNotNull(instance.provideMyProfileGuideBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
