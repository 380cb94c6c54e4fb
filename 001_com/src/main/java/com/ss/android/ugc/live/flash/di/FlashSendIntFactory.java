/*
 * Dagger factory that produces a FlashSendView by giving FlashModule a MembersInjector for
 * FlashSendProcessor. The injector comes from its provider on each get() call, and the module
 * decides how to use it. Nothing is stored between calls, so each get() reaches the module again,
 * and a null result raises a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendProcessor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashSendIntFactory implements Factory<FlashSendView> {
  private final FlashModule module;

  private final Provider<MembersInjector<FlashSendProcessor>> injectorProvider;

  public FlashSendIntFactory(FlashModule module,
      Provider<MembersInjector<FlashSendProcessor>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FlashSendView get() {
    // The provider supplies a MembersInjector rather than a built FlashSendProcessor, so the
    // module receives the means to fill an object's injected fields.
    return provideFlashSendInt(module, injectorProvider.get());
  }

  public static FlashSendIntFactory create(FlashModule module,
      Provider<MembersInjector<FlashSendProcessor>> injectorProvider) {
    return new FlashSendIntFactory(module, injectorProvider);
  }

  public static FlashSendView provideFlashSendInt(FlashModule instance,
      MembersInjector<FlashSendProcessor> injector) {
    // The declared return type is FlashSendView, whatever concrete type the module hands back.
    return Preconditions.checkNotNull(instance.provideFlashSendInt(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
