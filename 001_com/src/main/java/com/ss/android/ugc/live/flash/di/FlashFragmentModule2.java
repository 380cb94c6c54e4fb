/*
 * Declares a Dagger subcomponent that injects FlashRankDialogFragment using the bindings of
 * FlashModule, with a factory that dagger-android uses to build one subcomponent for each fragment
 * it injects.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FlashFragmentModule2.FlashFragmentSubcomponent.class)
public abstract class FlashFragmentModule2 {
  @PerFragment
  @Subcomponent(modules = FlashModule.class)
  public interface FlashFragmentSubcomponent extends AndroidInjector<FlashRankDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlashRankDialogFragment> {
    }
  }
}
