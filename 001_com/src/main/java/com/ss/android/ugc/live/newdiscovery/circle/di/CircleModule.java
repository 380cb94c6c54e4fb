/*
 * Declares the subcomponent that injects DanceCircleFragment. It combines the DanceCircleProviders
 * and JoinCircleModule bindings under PerFragment scope.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.newdiscovery.circle.DanceCircleFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleModule.CircleFragmentSubcomponent.class)
public abstract class CircleModule {
  @Subcomponent(modules = {
      DanceCircleModule.DanceCircleProviders.class,
      JoinCircleModule.class,
  })
  @PerFragment
  public interface CircleFragmentSubcomponent extends AndroidInjector<DanceCircleFragment> {
    // The factory builds one subcomponent for each fragment instance it receives, so PerFragment
    // bindings live as long as that subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DanceCircleFragment> {}
  }
}
