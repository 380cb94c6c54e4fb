/*
 * Dagger module that declares a per-fragment subcomponent for injecting CircleJoinDialog, with
 * bindings taken from CircleJoinModule. The nested factory interface is what Android injection
 * uses to create that subcomponent for a dialog.
 */
package com.ss.android.ugc.live.community.join.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleJoinFragmentModule.CircleJoinFragmentSubcomponent.class)
public abstract class CircleJoinFragmentModule {
  @PerFragment
  @Subcomponent(modules = CircleJoinModule.class)
  public interface CircleJoinFragmentSubcomponent
      extends AndroidInjector<CircleJoinDialog> {
    @Subcomponent.Factory
    public interface CircleJoinFragmentSubcomponentFactory
        extends AndroidInjector.Factory<CircleJoinDialog> {}
  }
}
