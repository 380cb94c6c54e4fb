/*
 * Routes the members injector for FavoritePermissionBlock through PrivacyModule2, whose method
 * returns whatever injector it receives. create() only records the module and provider; get()
 * resolves the injector at call time and defers to the static method, which invokes the module and
 * throws if the result is null.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.FavoritePermissionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritePermissionBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<FavoritePermissionBlock>> injectorProvider;

  public FavoritePermissionBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<FavoritePermissionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The result is exposed as a raw MembersInjector, so the FavoritePermissionBlock type
    // parameter is lost to callers.
    return provideFavoritePermissionBlock(module, injectorProvider.get());
  }

  public static FavoritePermissionBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<FavoritePermissionBlock>> injectorProvider) {
    return new FavoritePermissionBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideFavoritePermissionBlock(PrivacyModule2 instance,
      MembersInjector<FavoritePermissionBlock> injector) {
    // If the module gives back null, this throws NullPointerException with the stated message.
    return Preconditions.checkNotNull(instance.provideFavoritePermissionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
