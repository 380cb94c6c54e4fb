/*
 * Declares a @PerFragment Dagger subcomponent that injects PoiDetailFragment using the bindings in
 * PoiModule2; its nested AndroidInjector.Factory creates that subcomponent from the fragment
 * instance.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.poi.PoiDetailFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PoiDetailFragmentModule.PoiDetailFragmentSubcomponent.class)
public abstract class PoiDetailFragmentModule {
  @PerFragment
  @Subcomponent(
      modules = PoiModule2.class
  )
  public interface PoiDetailFragmentSubcomponent extends AndroidInjector<PoiDetailFragment> {
    @Subcomponent.Factory
    interface PoiDetailFragmentSubcomponentFactory extends AndroidInjector.Factory<PoiDetailFragment> {
    }
  }
}
