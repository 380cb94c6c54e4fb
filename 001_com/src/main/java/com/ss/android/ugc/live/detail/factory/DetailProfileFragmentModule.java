/*
 * Registers a PerFragment-scoped subcomponent that injects DetailProfileFragment, with
 * VoteResultModule as its only installed module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.ui.DetailProfileFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
   subcomponents = {DetailProfileFragmentModule.DetailProfileFragmentSubcomponent.class}
)
public abstract class DetailProfileFragmentModule {
   // Each subcomponent made by Factory2 holds its own set of PerFragment-scoped bindings for one
   // fragment.
   @PerFragment
   @Subcomponent(
      modules = {VoteResultModule.class}
   )
   public interface DetailProfileFragmentSubcomponent extends AndroidInjector<DetailProfileFragment> {
      @Subcomponent.Factory
      interface Factory2 extends AndroidInjector.Factory<DetailProfileFragment>{}
   }
}
