/*
 * Dagger factory for FlashShareHeadViewProcessor: get() fetches a MembersInjector for
 * FlashSharePresenter from its provider and passes it to FlashModule's provider method. The
 * factory keeps only the module and the provider, so each call goes back to the module, and
 * checkNotNull turns a null result into a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.flash.common.FlashSharePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashShareInfoFactory implements Factory<FlashShareHeadViewProcessor> {
  private final FlashModule module;

  private final Provider<MembersInjector<FlashSharePresenter>> injectorProvider;

  public FlashShareInfoFactory(FlashModule module,
      Provider<MembersInjector<FlashSharePresenter>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FlashShareHeadViewProcessor get() {
    // The injector is resolved on each call, never at construction time.
    return provideFlashShareInfo(module, injectorProvider.get());
  }

  public static FlashShareInfoFactory create(FlashModule module,
      Provider<MembersInjector<FlashSharePresenter>> injectorProvider) {
    return new FlashShareInfoFactory(module, injectorProvider);
  }

  /**
   * Static so that generated components can invoke the module without an instance of this factory.
   */
  public static FlashShareHeadViewProcessor provideFlashShareInfo(FlashModule instance,
      MembersInjector<FlashSharePresenter> injector) {
    return Preconditions.checkNotNull(instance.provideFlashShareInfo(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
