/*
 * Declares a Dagger subcomponent that injects FlashRankFragment with FlashModule's bindings, plus
 * the factory that dagger-android calls to create one subcomponent for each fragment being
 * injected.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FlashSendFragmentModule.FlashSendFragmentSubcomponent.class
)
public abstract class FlashSendFragmentModule {

  @PerFragment
  @Subcomponent(
      modules = FlashModule.class
  )
  public interface FlashSendFragmentSubcomponent extends AndroidInjector<FlashRankFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlashRankFragment> {}
  }
}
