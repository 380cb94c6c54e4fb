/*
 * Declares a Dagger subcomponent that injects FlashSendFragment from FlashModule's bindings, with
 * a nested factory that dagger-android uses to create it for each fragment being injected.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FlashRankFragmentModule.FlashRankFragmentSubcomponent.class
)
public abstract class FlashRankFragmentModule {

  @PerFragment
  @Subcomponent(
      modules = FlashModule.class
  )
  public interface FlashRankFragmentSubcomponent extends AndroidInjector<FlashSendFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlashSendFragment> {}
  }
}
