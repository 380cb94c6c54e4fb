/*
 * Declares a fragment-scoped subcomponent that injects a CircleWebFragment and has a nested
 * factory interface to create it. Listing it under subcomponents lets a parent component build it.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.fragments.CircleWebFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentSubcomponentModule.FragmentSubcomponent.class)
public abstract class FragmentSubcomponentModule {

  @PerFragment
  @Subcomponent
  public interface FragmentSubcomponent extends AndroidInjector<CircleWebFragment> {
    @Subcomponent.Factory
    interface Factory2 extends AndroidInjector.Factory<CircleWebFragment>{
    }
  }
}
