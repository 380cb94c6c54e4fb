/*
 * Declares a per-fragment Dagger subcomponent that injects MinorDetailFragments. It installs no
 * modules of its own, so everything it injects must come from the parent component, which creates
 * it through the nested factory.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.minor.detail.MinorDetailFragments;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {
        MinorDetailFragmentsModule.MinorDetailFragmentsSubcomponent.class
    }
)
public abstract class MinorDetailFragmentsModule {
  @PerFragment
  @Subcomponent
  public interface MinorDetailFragmentsSubcomponent extends AndroidInjector<MinorDetailFragments> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MinorDetailFragments> {
    }
  }
}
