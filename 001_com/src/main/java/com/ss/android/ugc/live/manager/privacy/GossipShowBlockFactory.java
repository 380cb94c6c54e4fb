/*
 * Hands out the members injector for GossipShowBlock through PrivacyModule2, which returns it as
 * received. create() only keeps the module and provider; get() resolves the injector at call time
 * and delegates to the static method combining the module call and null check.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.GossipShowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipShowBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<GossipShowBlock>> injectorProvider;

  public GossipShowBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<GossipShowBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked on each call, and the result is widened to a raw MembersInjector.
    return provideGossipShowBlock(module, injectorProvider.get());
  }

  public static GossipShowBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<GossipShowBlock>> injectorProvider) {
    return new GossipShowBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideGossipShowBlock(PrivacyModule2 instance,
      MembersInjector<GossipShowBlock> injector) {
    // A null module result is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideGossipShowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
