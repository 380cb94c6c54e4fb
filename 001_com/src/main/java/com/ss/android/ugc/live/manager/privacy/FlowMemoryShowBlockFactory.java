/*
 * Obtains the members injector for FlowMemoryShowBlock through PrivacyModule2, which hands its
 * argument back unchanged. The constructor stores the module and provider; get() fetches the
 * injector when asked and forwards to the static method, where the module call and null check are
 * combined.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.FlowMemoryShowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlowMemoryShowBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<FlowMemoryShowBlock>> injectorProvider;

  public FlowMemoryShowBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<FlowMemoryShowBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed injector leaves as a raw MembersInjector, so the block type is not enforced by
    // callers' code.
    return provideFlowMemoryShowBlock(module, injectorProvider.get());
  }

  public static FlowMemoryShowBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<FlowMemoryShowBlock>> injectorProvider) {
    return new FlowMemoryShowBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideFlowMemoryShowBlock(PrivacyModule2 instance,
      MembersInjector<FlowMemoryShowBlock> injector) {
    // Throws NullPointerException carrying this message when the module result is null.
    return Preconditions.checkNotNull(instance.provideFlowMemoryShowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
