/*
 * Supplies the members injector for HideCircleInProfileBlock via
 * provideHideProfileJoinedCirclesBlock on PrivacyModule2, which returns the injector unchanged.
 * get() pulls the typed injector from the stored provider and passes it to the static method,
 * which performs the module call and throws on null.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.HideCircleInProfileBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HideProfileJoinedCirclesBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<HideCircleInProfileBlock>> injectorProvider;

  public HideProfileJoinedCirclesBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<HideCircleInProfileBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The factory name says JoinedCircles, but the injector it fetches and returns is the one for
    // HideCircleInProfileBlock, typed as a raw MembersInjector.
    return provideHideProfileJoinedCirclesBlock(module, injectorProvider.get());
  }

  public static HideProfileJoinedCirclesBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<HideCircleInProfileBlock>> injectorProvider) {
    return new HideProfileJoinedCirclesBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHideProfileJoinedCirclesBlock(PrivacyModule2 instance,
      MembersInjector<HideCircleInProfileBlock> injector) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideHideProfileJoinedCirclesBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
